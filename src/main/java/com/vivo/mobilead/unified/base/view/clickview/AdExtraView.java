package com.vivo.mobilead.unified.base.view.clickview;

import android.content.Context;

import com.vivo.ad.dialog.AdIconView;

/** A rounded ad icon that reports a tap with its touch coordinates. */
public class AdExtraView extends AdIconView {
    public AdExtraView(Context context, int cornerRadius) {
        super(context, cornerRadius);
    }
}
