package com.vivo.mobilead.unified.base.card.clickview;

import android.content.Context;

import com.vivo.ad.dialog.AdIconView;

/** A rounded ad icon that reports a tap with its touch coordinates. */
public class RoundImageView extends AdIconView {
    public RoundImageView(Context context, int cornerRadius) {
        super(context, cornerRadius);
    }
}
