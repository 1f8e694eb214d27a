package com.vivo.mobilead.unified.base.view.clickview;

import android.content.Context;

import com.vivo.mobilead.unified.base.clickview.AdClickFrame;
import com.vivo.ad.model.AdSizeInfo;

/** The size badge of a native card: an icon that reports taps, sized by the ad's size info. */
public class AdExtraView extends AdClickFrame {
    public AdExtraView(Context context) {
        super(context, 0);
    }

    public void setDataToView(AdSizeInfo sizeInfo) {
        if (sizeInfo == null || !sizeInfo.hasSize()) {
            setVisibility(GONE);
            return;
        }
        setMinimumWidth(sizeInfo.getWidthPx(getContext()));
        setVisibility(VISIBLE);
    }
}
