/*
 * Shows a read-only rating as small stars inside a LinearLayout.
 */
package com.vivo.ad.view.endingcard;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/** A row of five rating stars. */
public class StarRatingView extends LinearLayout {
    private final RatingBar stars;

    public StarRatingView(Context context) {
        super(context);
        stars = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        stars.setNumStars(5);
        // A step of 0.1 lets a fractional rating such as 3.5 show a partly filled star instead of
        // whole stars only.
        stars.setStepSize(0.1f);
        // Indicator mode stops the user from changing the rating by touch, so only setRating
        // changes it.
        stars.setIsIndicator(true);
        addView(stars, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRating(float rating) {
        stars.setRating(rating);
    }
}
