package com.vivo.ad.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** An ad icon image that reports a tap with its touch coordinates. */
public class AdIconView extends ImageView implements View.OnClickListener {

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

    public AdIconView(Context context, int cornerRadius) {
        super(context);
        setOnClickListener(this);
    }

    /** Shows an image (a GIF shows its first frame) from its bytes, or from its file when no bytes are given. */
    public void setImageData(byte[] data, java.io.File file) {
        android.graphics.Bitmap bitmap = null;
        if (data != null && data.length > 0) {
            bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /** The colour drawn behind a rounded GIF icon. */
    public AdIconView setGifRoundWithOverlayColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
