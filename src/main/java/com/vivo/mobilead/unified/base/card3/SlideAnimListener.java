package com.vivo.mobilead.unified.base.card3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the slide-up hint has played, puts the hint view back in place. */
public class SlideAnimListener extends AnimatorListenerAdapter {
    private final SlideAnimRunnable runnable;

    public SlideAnimListener(SlideAnimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatedCard.getSlideView(runnable.starter.card).setTranslationY(0f);
    }
}
