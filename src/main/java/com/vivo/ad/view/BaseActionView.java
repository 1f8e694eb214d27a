package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** An ad action text that reports a tap with its touch coordinates. */
public class BaseActionView extends TextView implements View.OnClickListener {
    public BaseActionView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /** Raw screen coordinates of the last press (down) and release (up). */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected AdClickListener clickListener;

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

    public void setOnADWidgetClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }

    /** Subclasses build the click info and hand it to {@link #clickListener}. */
    @Override
    public void onClick(View view) {
    }
}
