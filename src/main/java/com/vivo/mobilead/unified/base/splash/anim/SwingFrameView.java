/*
 * Shows two stacked frames of the same size, each padded 24dp and filled with a scaled bitmap.
 * Content goes into the right frame, which is added second and so draws on top. startAnimation
 * rotates the right frame to 5 and the left frame to -5 over duration ms, fanning them apart. Only
 * the right frame's animator carries the listener, so one end event reaches it. Disabling
 * animation sets the duration to 0 and starts the swing at once.
 */
package com.vivo.mobilead.unified.base.splash.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.codec.StringDecryptor;

public class SwingFrameView extends AnimatedContainer {

    private FrameLayout leftFrame,rightFrame;
    private ObjectAnimator forwardAnimator;
    private ObjectAnimator reverseAnimator;
    private int duration = 200;
    private float scale;

    /**
     * scale has to be assigned before buildFrames, which reads it. The two-argument constructor
     * builds no frames, so addContent and startAnimation do nothing on such an instance.
     */
    public SwingFrameView(Context context,float scale) {
        this(context, null);
        this.scale = scale;
        buildFrames();
    }

    public SwingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap scaleBitmap(Bitmap bitmap,float scale)
    {
        Bitmap cutBitmapResult = null;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 ){
            Matrix matrix = new Matrix();
            matrix.postScale(scale,scale);
            cutBitmapResult = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        }
        return cutBitmapResult;
    }

    private void buildFrames() {
        // Frames are 268 by 479.3 dp times scale, with 24dp padding on every side, also times
        // scale.
        int framePadding = DensityUtils.dip2px(getContext(),24*scale);

        int height = DensityUtils.dip2px(getContext(),479.3f*scale);
        int width = DensityUtils.dip2px(getContext(),268*scale);

        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(width,height);

        //左侧
        leftFrame = new FrameLayout(getContext());
        Bitmap leftBitmap = scaleBitmap(ImageUtils.loadBitmap(getContext(), StringDecryptor.decryptString(new byte[]{}, 97)), scale);
        ImageView leftImage = new ImageView(getContext());
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImage.setImageBitmap(leftBitmap);
        leftFrame.addView(leftImage);

        leftImage.setLayoutParams(leftParams);
        leftFrame.setPadding(framePadding, framePadding, framePadding, framePadding);
        // The left frame is added first, so the right frame drawn after it sits on top.
        addView(leftFrame);


        //右侧
        Bitmap rightBitmap = scaleBitmap(ImageUtils.loadBitmap(getContext(), StringDecryptor.decryptString(new byte[]{}, 108)), scale);
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(width,height);
        rightFrame = new FrameLayout(getContext());
        ImageView rightImage = new ImageView(getContext());
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rightImage.setImageBitmap(rightBitmap);
        rightFrame.addView(rightImage);

        rightImage.setLayoutParams(rightParams);
        rightFrame.setPadding(framePadding, framePadding, framePadding, framePadding);
        addView(rightFrame);
    }

    @Override
    public void startAnimation() {
        // Returns only while the forward animator is running. After cancel, isStarted is false, so
        // a new pair can be created.
        if (forwardAnimator != null && forwardAnimator.isStarted()) {
            return;
        }
        // Nothing starts once either frame already rests at its target angle, so a finished swing
        // is not repeated. Both animators always start from 0, whatever the current rotation.
        if (rightFrame != null && rightFrame.getRotation() != 5) {
            if (leftFrame != null && leftFrame.getRotation() != -5) {
                // Each frame is given a hardware layer just before its animator is created.
                rightFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());

                forwardAnimator = ObjectAnimator.ofFloat(rightFrame, StringDecryptor.decryptString(new byte[]{}, 215), 0, 5);
                forwardAnimator.setDuration(duration);
                // Only the forward animator reports to the listener. Both use the same duration,
                // so its end marks the end of the swing.
                forwardAnimator.addListener(animatorListener);

                leftFrame.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());

                reverseAnimator = ObjectAnimator.ofFloat(leftFrame, StringDecryptor.decryptString(new byte[]{}, 187), 0, -5);
                reverseAnimator.setDuration(duration);

                forwardAnimator.start();
                reverseAnimator.start();
            }
        }


    }

    @Override
    public void addContent(View child) {
        if (rightFrame != null && child != null) {
            // The child is wrapped with 35.6dp times scale padding at top and bottom, inside the
            // right frame's own 24dp padding. Null content, or no frames, is ignored.
            int top = DensityUtils.dip2px(this.getContext(),35.6f*scale);
            FrameLayout container = new FrameLayout(this.getContext());
            container.addView(child);
            container.setPadding(0, top, 0, top);
            rightFrame.addView(container);
        }
    }

    @Override
    public void cancelAnimation() {
        if (forwardAnimator != null) {
            forwardAnimator.cancel();
            // As in the progress view, cancel() runs before the listener is removed, so a running
            // forward animator still reports to it. The reverse animator has no listener.
            forwardAnimator.removeListener(animatorListener);
        }
        if (reverseAnimator != null) {
            reverseAnimator.cancel();
        }
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            // duration is read only when animators are created, so any already built keep 200 ms.
            // If the forward animator is running, startAnimation returns without restarting.
            duration = 0;
            startAnimation();
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // Only stored. An animator already created does not receive this listener, unlike in the
        // progress view.
        animatorListener = listener;
    }
}
