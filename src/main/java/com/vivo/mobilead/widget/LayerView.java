/*
 * Stores the raw screen coordinates of the latest down and up events in protected fields for
 * subclasses, then passes every event on unchanged. The values are recorded in dispatchTouchEvent,
 * before children or listeners see the event, so they are set even when a child consumes the
 * touch.
 */
package com.vivo.mobilead.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A full-size layer that records where the last touch went down and up (raw screen pixels). */
public class LayerView extends FrameLayout {
    protected int touchDownX;
    protected int touchDownY;
    protected int touchUpX;
    protected int touchUpY;

    public LayerView(Context context) {
        super(context);
    }

    public LayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The action is not masked, so only the first finger's down and the last finger's up
        // match. A cancelled gesture records no up point, so the up fields keep the earlier
        // gesture's values. Raw coordinates are truncated to int.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) event.getRawX();
            touchDownY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = (int) event.getRawX();
            touchUpY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }
}
