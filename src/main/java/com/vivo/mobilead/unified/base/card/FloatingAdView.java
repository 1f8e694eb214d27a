/*
 * Draws a small floating ad card that can be dragged. The card is a fixed 60dp square holding the
 * ad image, a source and detail strip along the bottom, and a close button in the top-right
 * corner. Callers fill it through setImageData and setAdClickListener, and register close, drag
 * and exposure callbacks. onInterceptTouchEvent takes the gesture away from the image once it
 * passes the touch slop, and onTouchEvent then turns each further move into a drag offset. A
 * pre-draw listener, registered only while the view is attached to a window, reports exposure once
 * the card is shown.
 */
package com.vivo.mobilead.unified.base.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.dialog.AdInfoView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.bridge.AdExposureListener;
import com.vivo.mobilead.unified.base.clickview.AdClickFrame;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class FloatingAdView extends FrameLayout {

    /**
     * Raw screen coordinates of the current drag anchor. Both touch methods write them on
     * ACTION_DOWN, and onTouchEvent moves them forward each time it reports a drag step.
     */
    private float downX, downY;

    /**
     * Scaled touch slop in pixels. A move must reach this distance on either axis before it counts
     * as a drag.
     */
    private float touchSlop;

    /**
     * True from the first move past the slop until ACTION_UP. While it is set, onTouchEvent
     * consumes events instead of passing them to the default handling.
     */
    private boolean dragging = false;

    private AdClickFrame adImageView;

    private AdInfoView infoView;

    private RelativeLayout closeLayout;

    /**
     * Guards the exposure report. It is cleared when the first exposure is sent and is not set
     * back anywhere in this class, so exposure fires at most once per instance.
     */
    private boolean ready = true;

    private AdExposureListener exposureListener;

    // Reports an exposure on the first pre-draw pass while the view is shown.
    private ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (ready) {
                        if (isShown()) {
                            if (exposureListener != null) {
                                // The flag is cleared only when a listener exists, so a draw that
                                // happens before setExposureListener does not use up the single
                                // exposure.
                                ready = false;
                                exposureListener.onExposure();
                            }
                        }
                    }
                    // Returning true lets the draw pass continue; this listener only observes.
                    return true;
                }
            };

    private DragListener dragListener;

    public FloatingAdView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    /**
     * Needs API 21 because it calls the four-argument FrameLayout constructor. The one-argument
     * constructor also goes through here.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatingAdView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        initViews();

    }

    /**
     * Builds the children in this order: image, info strip, close button. FrameLayout draws later
     * children above earlier ones, so the strip and the close button overlay the image.
     */
    private void initViews() {
        final int cornerMargin = DensityUtils.dip2px(getContext(), 8f);
        final int closeWidth = DensityUtils.dip2px(getContext(), 1);
        // Every child is sized against this 60dp square, which matches the size forced in
        // onMeasure.
        final int adSize = DensityUtils.dip2px(getContext(), 60f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerMargin);
        setBackground(drawable);

        setContentDescription(ByteCodec.decode(new byte[]{}, 180));

        adImageView = new AdClickFrame(getContext(), cornerMargin);
        adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImageView.setContentDescription(StringDecryptor.decryptString(new byte[]{}, 228));
        LayoutParams params = new LayoutParams(adSize, adSize);
        params.gravity = Gravity.CENTER;
        addView(adImageView, params);

        infoView = new AdInfoView(getContext());
        // The first two corner pairs get zero and the last two get the card's 8dp radius. The
        // strip sits at the card's bottom edge.
        infoView.setBackgroundStyle(Color.parseColor(ByteCodec.decode(new byte[]{}, 244)),
                new float[]{0, 0,
                        0, 0,
                        cornerMargin, cornerMargin,
                        cornerMargin, cornerMargin});
        infoView.setTextStyle(10, Color.WHITE);
        LayoutParams infoViewParams = new LayoutParams(adSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoViewParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(infoView, infoViewParams);

        GradientDrawable closeDrawable = new GradientDrawable();
        // GradientDrawable radii run top-left, top-right, bottom-right, bottom-left. Only the
        // top-right corner takes the card's 8dp radius and the others stay at 1dp, so the button
        // fits into the card's top-right corner.
        closeDrawable.setCornerRadii(new float[]{closeWidth, closeWidth,
                cornerMargin, cornerMargin,
                closeWidth, closeWidth,
                closeWidth, closeWidth});
        closeDrawable.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 251)));

        final int closeMargin = DensityUtils.dip2px(getContext(), 4.33f);
        final int closeSize = DensityUtils.dip2px(getContext(), 6.67f);
        closeLayout = new RelativeLayout(getContext());
        // The padding widens the tap area. With 4.33dp on each side plus the 6.67dp icon, the
        // target is about a 15.33dp square.
        closeLayout.setPadding(closeMargin, closeMargin, closeMargin, closeMargin);
        closeLayout.setBackground(closeDrawable);
        closeLayout.setContentDescription(ByteCodec.decode(new byte[]{}, 177));
        ImageView closeImv = new ImageView(getContext());
        closeImv.setContentDescription(ByteCodec.decode(new byte[]{}, 88));
        closeImv.setImageDrawable(ImageUtils.loadDrawable(getContext(),
                ByteCodec.decode(new byte[]{}, 202)));
        RelativeLayout.LayoutParams imvParam = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeLayout.addView(closeImv, imvParam);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(closeLayout, closeParams);
    }


    public void setImageData(Bitmap splashImage, byte[] gifSrc, File gifFile,
                             String logo, String source, String detail) {

        // Animated data wins: if either GIF source is given, the bitmap is ignored even when it is
        // non-null.
        if (gifSrc != null || gifFile != null) {
            adImageView.setImageData(gifSrc, gifFile);
        } else {
            adImageView.setImageBitmap(splashImage);
        }


        // Null text counts as length zero, so the size check below still works when fields are
        // missing.
        int detailLength = detail != null ? detail.length() : 0;
        int sourceLength = source != null ? source.length() : 0;

        Bitmap logoBitmap = ResourceCache.getInstance().loadBitmap(logo);
        infoView.setData(logoBitmap, source, detail);

        // Shrink the text when it would not fit the small view.
        if (detailLength > 6 || (logoBitmap == null && sourceLength + detailLength > 6)) {
            // Example: with no logo, a 4-character source and a 3-character detail give 7, which
            // is above 6, so text drops from size 10 to 7. With a logo, the same text stays at 10,
            // because the detail alone is only 3.
            infoView.setTextStyle(7, Color.WHITE);
        }
    }

    /**
     * Clicks go straight to the listener unless the model carries an ad-extra description longer
     * than 18 characters. In that case each click goes through ClickUtils.handleClick with this
     * view's context, the model and the listener. The clicked view and the click info are not
     * passed on.
     */
    public void setAdClickListener(AdClickListener listener, final AdModel adModel) {
        if (getContext() == null || adModel == null
                || adModel.getAdExtra() == null
                || TextUtils.isEmpty(adModel.getAdExtra().getDesc())) {
            adImageView.setOnADWidgetClickListener(listener);
            return;
        }
        if (adModel.getAdExtra().getDesc().length() > 18) {
            adImageView.setOnADWidgetClickListener(new AdClickListener() {
                @Override
                public void onAdClick(View view, AdClickInfo adClickInfo) {
                    ClickUtils.handleClick(FloatingAdView.this.getContext(),
                            adModel, listener);
                }
            });
        } else {
            adImageView.setOnADWidgetClickListener(listener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the exposure check runs only while the view is
        // in a window. The tree observer does not keep this listener after the view leaves it.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    // Takes over the gesture once it moves past the touch slop, so the view can be dragged.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The anchor is recorded here as well because a child may consume ACTION_DOWN, and
                // then onTouchEvent only sees the later moves.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetX = ev.getRawX() - downX;
                final float offsetY = ev.getRawY() - downY;

                if (Math.abs(offsetX) >= touchSlop
                        || Math.abs(offsetY) >= touchSlop) {
                    // Returning true sends ACTION_CANCEL to the child that had the gesture and
                    // routes the following events to onTouchEvent. Example: with an 8px slop, a
                    // move from (100,100) to (105,103) is ignored, while a move to (109,100) is
                    // taken over.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the children. The card's own size is then forced to the 60dp
        // square, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int adSize = DensityUtils.dip2px(getContext(), 60f);
        setMeasuredDimension(adSize, adSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetX = ev.getRawX() - downX;
                final float offsetY = ev.getRawY() - downY;

                if (Math.abs(offsetX) >= touchSlop
                        || Math.abs(offsetY) >= touchSlop) {
                    // Each step past the slop moves the anchor to the current point, so onDrag
                    // receives the change since the last reported step, not since ACTION_DOWN.
                    // Example: with an 8px slop and the anchor at x=100, moves to 110 and then 120
                    // report 10 and then 10, not 10 and then 20.
                    dragging = true;
                    downX = ev.getRawX();
                    downY = ev.getRawY();

                    if (dragListener != null) {
                        dragListener.onDrag(offsetX, offsetY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The drag ends here. Because the flag is now false, the up event falls through to
                // the default handling.
                dragging = false;
                break;
            default:
                break;
        }
        // Consumes every event while a drag is in progress; otherwise FrameLayout's default
        // decides.
        return dragging || super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setCloseListener(OnClickListener listener) {
        // The listener is bound to the padded close container rather than the icon, so a tap
        // anywhere in its area counts.
        closeLayout.setOnClickListener(listener);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setExposureListener(AdExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Offsets are in raw pixels since the previous reported step. They are amounts to add to the
     * current position, not absolute coordinates.
     */
    public interface DragListener {
        void onDrag(float x, float y);
    }
}
