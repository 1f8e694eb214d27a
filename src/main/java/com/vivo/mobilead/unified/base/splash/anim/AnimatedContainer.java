/*
 * Defines a frame layout whose subclasses supply the start and cancel of an animation. Attaching
 * to a window starts the animation when animationEnable is true, and detaching always cancels it
 * before the superclass detach runs. setAnimationEnable therefore only takes effect if it is
 * called before the view is attached.
 */
package com.vivo.mobilead.unified.base.splash.anim;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that plays an opening animation once it is attached (unless animations are turned
 * off) and tells its listener when the animation ends.
 */
public abstract class AnimatedContainer extends FrameLayout {
    /**
     * Stored for subclasses; this class never calls it.
     */
    protected Animator.AnimatorListener animatorListener;
    protected boolean animationEnable = true;

    public AnimatedContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startAnimation();

    public abstract void cancelAnimation();

    public void addContent(View child) {
        addView(child);
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnable) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This runs even when animation was disabled, so a subclass's cancelAnimation must cope
        // with an animation that never started.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
