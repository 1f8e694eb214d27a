package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

/**
 * Collects the geometry of an app card's name, button and root for the exposure report. The ad
 * service is not rebuilt (a plain stand-in): the collected info is logged and not sent.
 */
public class ViewInfoCollector {

    public static void collect(Context context, AdModel ad, TextView nameView, String name, View button, View root) {
        VADLog.d("ViewInfoCollector", String.valueOf(ViewPropertyUtil.buildViewInfo(button)));
    }
}
