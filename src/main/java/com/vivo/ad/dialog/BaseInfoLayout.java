package com.vivo.ad.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** A layout of ad information that keeps where a tap went down and up, and turns the tap into an ad click. */
public class BaseInfoLayout extends LinearLayout implements View.OnClickListener {
    /** Raw screen coordinates of the last press (down) and release (up). */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected AdClickListener adWidgetClickListener;

    public BaseInfoLayout(Context context) {
        super(context);
        setOnClickListener(this);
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

    public void setOnADWidgetClickListener(AdClickListener listener) {
        this.adWidgetClickListener = listener;
    }

    /** Subclasses build the click info and hand it to {@link #adWidgetClickListener}. */
    @Override
    public void onClick(View view) {
    }
}
