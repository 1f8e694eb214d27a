/*
 * Row of five round star views, each lit or unlit; setRating picks how many are lit, and
 * setStarSize rewrites each star's size and margin.
 */
package com.vivo.ad.endingcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.DensityUtils;

/** A row of five rating stars: as many are lit as the rating, rounded to a whole star. */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;
    private static final int LIT = Color.rgb(255, 176, 0);
    private static final int UNLIT = Color.rgb(221, 221, 221);
    private final View[] stars = new View[STARS];
    private boolean firstNoMargin;
    private float rating;

    public RatingBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            stars[i] = new View(context);
            addView(stars[i]);
        }
        // addView has already given each star LinearLayout params, which setStarSize casts and
        // edits; setRating(0f) gives all five an unlit circle before any rating arrives.
        setStarSize(12, 12);
        setRating(0f);
    }

    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
        // Negative sizes keep each star's size, so this pass only rewrites the margins.
        setStarSize(-1, -1);
    }

    /** Star size in dp; a negative size keeps the current one. */
    public void setStarSize(int widthDp, int heightDp) {
        int margin = DensityUtils.dip2px(getContext(), 2);
        for (int i = 0; i < STARS; i++) {
            LayoutParams params = (LayoutParams) stars[i].getLayoutParams();
            if (widthDp >= 0) {
                params.width = DensityUtils.dip2px(getContext(), widthDp);
            }
            if (heightDp >= 0) {
                params.height = DensityUtils.dip2px(getContext(), heightDp);
            }
            // Each star gets a 2dp left margin, except the first when firstNoMargin is set.
            params.leftMargin = i == 0 && firstNoMargin ? 0 : margin;
            stars[i].setLayoutParams(params);
        }
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STARS, rating));
        // The rating is clamped to 0..5, then rounded half up: 3.5 lights 4 stars, 3.4 lights 3, 7
        // lights all 5, and -1 lights none.
        int lit = Math.round(this.rating);
        for (int i = 0; i < STARS; i++) {
            GradientDrawable star = new GradientDrawable();
            star.setShape(GradientDrawable.OVAL);
            star.setColor(i < lit ? LIT : UNLIT);
            stars[i].setBackground(star);
        }
    }

    public float getRating() {
        return rating;
    }
}
