package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.ButtonTextUtil;

/**
 * An interactive ad button: shows the ad's action text and reports a tap, with its touch
 * coordinates, to the listener set by {@link #setOnAWClickListener}.
 */
public class BaseInteractView extends TextView implements View.OnClickListener, DownloadButton {
    /** Raw screen coordinates of the last press (down) and release (up). */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected AdClickListener clickListener;
    /** The ad whose action the button shows. */
    protected AdModel clickData;
    private String installText;

    public BaseInteractView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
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

    public void setOnAWClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }

    /** Subclasses build the click info and hand it to {@link #clickListener}. */
    @Override
    public void onClick(View view) {
    }

    /** Shows the ad's action text (the install text when one is set). */
    public void setText(AdModel ad) {
        this.clickData = ad;
        refreshState();
    }

    @Override
    public void setInstallText(String text) {
        this.installText = text;
        refreshState();
    }

    /** Shows the install text if set, else the ad's button text. */
    public void refreshState() {
        String text = !TextUtils.isEmpty(installText) ? installText : ButtonTextUtil.getButtonText(getContext(), clickData);
        setText(text);
    }

    /** Makes sure the ad is the one the click is for before it is reported. */
    protected void prepareClick(AdModel ad) {
        this.clickData = ad;
    }

    public void applyDefaultStyle() {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public void release() {
        clickListener = null;
        clickData = null;
    }
}
