package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.ad.model.AdSizeInfo;

/** A close button drawn from a GIF or image, sized by the ad's size info. */
public class GifCloseView extends ImageView {
    public GifCloseView(Context context) {
        super(context);
    }

    /** Takes the size info's width (its height follows the layout) and shows the view. */
    public void setDataToView(AdSizeInfo sizeInfo) {
        if (sizeInfo == null) {
            setVisibility(GONE);
            return;
        }
        setMinimumWidth(sizeInfo.getWidthPx(getContext()));
        setVisibility(VISIBLE);
    }
}
