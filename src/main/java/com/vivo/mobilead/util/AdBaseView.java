package com.vivo.mobilead.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** Base of the ad card views: records where the card was last pressed and released (raw screen coordinates). */
public class AdBaseView extends RelativeLayout implements View.OnClickListener {
    protected int touchDownX;
    protected int touchDownY;
    protected int touchUpX;
    protected int touchUpY;

    public AdBaseView(Context context) {
        super(context);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) event.getRawX();
            touchDownY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = (int) event.getRawX();
            touchUpY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Subclasses that register themselves for clicks handle them here. */
    @Override
    public void onClick(View view) {
    }
}
