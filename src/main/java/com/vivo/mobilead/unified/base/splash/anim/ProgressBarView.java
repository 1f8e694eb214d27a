/*
 * Reveals its children through a horizontal band that opens from the vertical center as progress
 * goes from 0 to 1. It draws a bar drawable behind the children and an edge drawable along the
 * band's top and bottom edges. startAnimation animates progress from its current value to 1 over
 * 200 ms. The listener given through setAnimatorListener receives that animator's events.
 */
package com.vivo.mobilead.unified.base.splash.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobilead.adinterface.PluginResoures;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.ImageUtils;
import com.zm.xsmxrj.vivo.R;

import app.codec.StringDecryptor;

public class ProgressBarView extends AnimatedContainer {
    private final Drawable edgeDrawable;
    private final Drawable barDrawable;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeDrawable = ImageUtils.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 147));
        barDrawable = PluginResoures.getInstance().getDrawable(context, R.drawable.sqo);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void drawBar(Canvas canvas) {
        // The bar is inset by 5% of the width on each side. For example, a 600 px width draws it
        // from 30 to 570.
        int margin = (int) (getWidth() * 0.05d);
        barDrawable.setBounds(margin, 0, getWidth() - margin, getHeight());
        barDrawable.draw(canvas);
    }

    /**
     * Reused on every draw. All four sides are rewritten before each clip.
     */
    private final Rect clipRect = new Rect();
    private float progress = 0.0f;
    private ValueAnimator progressAnimator;

    @Override
    public void startAnimation() {
        // A running animation is left alone. Once progress has reached 1, no animator is created,
        // so no end event is sent again.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            return;
        }
        if (progress < 1) {
            // Starting from the current progress means a start after cancel resumes where it
            // stopped.
            progressAnimator = ValueAnimator.ofFloat(progress, 1.0f);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgress((Float) animation.getAnimatedValue());
                }
            });
            progressAnimator.addListener(animatorListener);
            Path curve = new Path();
            // A cubic from (0,0) with control points (0,0) and (0.5,0.78) ending at (1,1). It
            // starts slowly and then speeds up.
            curve.cubicTo(0f, 0, 0.5f, 0.78f, 1, 1);
            progressAnimator.setInterpolator(new PathInterpolator(curve));
            progressAnimator.setDuration(200);
            progressAnimator.start();
        }
    }

    public void setProgress(@FloatRange(from=0.0d, to=1.0d) float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void cancelAnimation() {
        if (progressAnimator != null) {
            // The listener is removed only after cancel(), so a running animator still reports
            // cancel and end to it.
            progressAnimator.cancel();
            progressAnimator.removeListener(animatorListener);
            progressAnimator = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        int iterH = this.getHeight();
        int iterW = this.getWidth();
        // Half the height. The band is centered on this line.
        int margin = iterH >> 1;
        int edgeWidth = (int) (0.06f * iterW);

        // the visible band grows from the vertical center as progress goes to 1
        clipRect.top = (int) ((margin - edgeWidth) * (1 - progress));
        clipRect.bottom = (int) (margin + edgeWidth + (margin - edgeWidth) * progress);
        clipRect.left = 0;
        clipRect.right = iterW;
        canvas.clipRect(clipRect);
        drawBar(canvas);
        super.draw(canvas);
        // The edge drawable is drawn twice, each an edgeWidth strip, inside the top and bottom of
        // the band.
        edgeDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.top + edgeWidth);
        edgeDrawable.draw(canvas);
        edgeDrawable.setBounds(clipRect.left, clipRect.bottom - edgeWidth, clipRect.right, clipRect.bottom);
        edgeDrawable.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAnimationEnable(boolean animEnable) {
        super.setAnimationEnable(animEnable);
        if(!animEnable){
            // Jumps to the fully open band. A later startAnimation then finds progress at 1 and
            // does nothing.
            setProgress(1f);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // Kept for animators created later, and also attached to one that already exists.
        animatorListener = listener;
        if(progressAnimator != null){
            progressAnimator.addListener(listener);
        }
    }
}
