/*
 * Ad image that forwards each tap to an AdClickListener as an ad click.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** An ad image; a tap on it is an ad click. */
public class AdImageView extends ImageView {
    public AdImageView(Context context) {
        super(context);
    }

    /**
     * A null listener removes the click handler; otherwise every tap passes a new, empty
     * AdClickInfo, carrying no touch coordinates.
     */
    public void setOnADWidgetClickListener(final AdClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(v, new AdClickInfo());
            }
        });
    }
}
