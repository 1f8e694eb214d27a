package com.vivo.mobilead.unified.base.card.clickview;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdClickFrame;

/** A rounded ad icon that reports a tap with its touch coordinates. */
public class PlainIconView extends AdClickFrame {
    public PlainIconView(Context context, int cornerRadius) {
        super(context, cornerRadius);
    }
}
