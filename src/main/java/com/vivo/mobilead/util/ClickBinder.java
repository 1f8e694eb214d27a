package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** Makes a layout the click area of a card: a tap on it is reported to the listener. */
public class ClickBinder {

    /** Binds the area (the previous area stops reporting) and returns it as the new click area. */
    public static View wrap(Context context, View area, final AdModel ad, View previous, final AdClickListener listener) {
        if (previous != null && previous != area) {
            previous.setOnClickListener(null);
        }
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(v, new AdClickInfo().setView(v).setArea(NativeManager.getInstance().getArea(v))
                            .setHandlerJump(NativeManager.getInstance().handlerJump(v)));
                }
            }
        });
        return area;
    }
}
