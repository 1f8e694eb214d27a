package com.vivo.mobilead.unified.base.card.clickview;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdClickFrame;

/** A rounded ad icon that reports a tap with its touch coordinates. */
public class CardIconView extends AdClickFrame {
    public CardIconView(Context context, int cornerRadius) {
        super(context, cornerRadius);
    }
}
