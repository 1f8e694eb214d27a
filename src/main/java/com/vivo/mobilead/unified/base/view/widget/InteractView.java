/*
 * A template interaction node backed by an empty FrameLayout. The node plays a horizontal pulse on
 * that frame when startAnimation is called and keeps the guide helper it is given. Only one pulse
 * animator is kept at a time, and it is rebuilt on each start.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.view.guide.GuideHelper;

/** Template interaction node (VAF type 8006): plays the interaction guide's pulse animation. */
public class InteractView extends NativeViewBase {
    private final FrameLayout frame;
    private GuideHelper guideHelper;
    private ObjectAnimator animator;

    public InteractView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        frame = new FrameLayout(context.forViewConstruction());
        __mNative = frame;
    }

    public void setGuideHelper(GuideHelper guideHelper) {
        this.guideHelper = guideHelper;
    }

    /** Starts the pulse after the delay (ms), repeating when asked. */
    public void startAnimation(long delay, boolean repeat) {
        // The earlier pulse is cancelled first, so repeated calls never leave two animators
        // scaling the same frame.
        if (animator != null) animator.cancel();
        // Width scale goes 1 to 1.1 and back to 1, so a 100 px wide frame swells to 110 px at its
        // peak and then returns.
        animator = ObjectAnimator.ofFloat(frame, View.SCALE_X, 1f, 1.1f, 1f);
        animator.setStartDelay(delay);
        animator.setDuration(800L);
        // With repeat set, the 800 ms pulse loops until cancelled; otherwise it runs once. The
        // start delay applies only before the first run, not between repeats.
        animator.setRepeatCount(repeat ? ObjectAnimator.INFINITE : 0);
        animator.start();
    }

    /** The VAF builder registered for type 8006. */
    public static class InteractViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new InteractView(context, viewCache);
        }
    }
}
