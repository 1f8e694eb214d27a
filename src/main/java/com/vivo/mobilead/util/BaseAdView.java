package com.vivo.mobilead.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** Base of the ad element rows: takes an ad to show and records where it was last pressed and released. */
public class BaseAdView extends LinearLayout {
    /** Raw screen coordinates of the last press (down) and release (up). */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Shows the ad; each row binds its own parts. */
    public void bindAdInfo(AdModel ad, Context context) {
    }

    /** Takes the listener told when the row's download hint is tapped; rows with a hint keep it. */
    public void setDownloadListener(AdClickListener listener) {
    }
}
