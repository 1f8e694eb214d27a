package com.vivo.mobilead.unified.interstitial.container;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/**
 * The ad material container: a (optionally rounded) relative layout that records where it was pressed and
 * released, and reports a tap through {@link #onClick} to {@link #adWidgetClickListener}.
 */
public class AdMaterialContainer extends RelativeLayout implements View.OnClickListener {
    /** Raw screen coordinates of the last press (down) and release (up). */
    protected int touchDownX;
    protected int touchDownY;
    protected int touchUpX;
    protected int touchUpY;
    protected AdClickListener adWidgetClickListener;

    public AdMaterialContainer(Context context) {
        this(context, null);
    }

    public AdMaterialContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdMaterialContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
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

    public void setOnADWidgetClickListener(AdClickListener listener) {
        this.adWidgetClickListener = listener;
    }

    /** Subclasses build the click info and hand it to {@link #adWidgetClickListener}. */
    @Override
    public void onClick(View view) {
    }

    /** Clips the container and its children to a rounded rectangle of the given radius (px). */
    public void setRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }
}
