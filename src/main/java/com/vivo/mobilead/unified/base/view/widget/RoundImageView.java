package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdClickFrame;

/** A rounded ad icon that reports a tap with its touch coordinates. */
public class RoundImageView extends AdClickFrame {
    public RoundImageView(Context context, int cornerRadius) {
        super(context, cornerRadius);
    }
}
