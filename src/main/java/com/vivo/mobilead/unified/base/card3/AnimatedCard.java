/*
 * Holds one image view at content size, pinned to the bottom centre. This is the slide hint, which
 * other classes reach through the static getSlideView. AnimStarter pairs a card with that card's
 * context, captured when the starter is built.
 */
package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A card with a slide-up hint view that {@link SlideAnimRunnable} animates. */
public class AnimatedCard extends FrameLayout {
    private final ImageView slideView;

    public AnimatedCard(Context context) {
        super(context);
        slideView = new ImageView(context);
        addView(slideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Static, so classes in the package can reach the private hint view.
     */
    public static View getSlideView(AnimatedCard card) {
        return card.slideView;
    }

    /** Starts the slide-up hint on a card. */
    public static class AnimStarter {
        public final Context context;
        public final AnimatedCard card;

        public AnimStarter(AnimatedCard card) {
            this.card = card;
            this.context = card.getContext();
        }
    }
}
