/*
 * Runs a 1.2-second ObjectAnimator on the slide view that AnimatedCard returns for the starter's
 * card, always ending at -80dp. It starts from 0 when the network is connected and from 51dp
 * otherwise, and SlideAnimListener receives this runnable.
 */
package com.vivo.mobilead.unified.base.card3;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.codec.ByteCodec;

public class SlideAnimRunnable extends SafeRunnable {
    public final AnimatedCard.AnimStarter starter;

    public SlideAnimRunnable(AnimatedCard.AnimStarter animStarter) {
        super();
        this.starter = animStarter;
    }

    @Override
    public void safelyRun() {
        // The dp value is negated; if dip2px returns 160, the end value is -160f.
        float offset = (float)(-DensityUtils.dip2px(this.starter.context, 80.0F));
        ObjectAnimator animator;
        // The two branches name their animated property with different decoded strings.
        if (NetworkUtils2.isNetworkConnected(this.starter.context)) {
            animator = ObjectAnimator.ofFloat(AnimatedCard.getSlideView(this.starter.card), ByteCodec.decode(new byte[]{}, 106), new float[]{0.0F, offset});
        } else {
            float start = (float) DensityUtils.dip2px(this.starter.context, 51.0F);
            animator = ObjectAnimator.ofFloat(AnimatedCard.getSlideView(this.starter.card), ByteCodec.decode(new byte[]{}, 149), new float[]{start, offset});
        }
        animator.addListener(new SlideAnimListener(this));
        animator.setDuration(1200L);
        animator.start();
    }
}
