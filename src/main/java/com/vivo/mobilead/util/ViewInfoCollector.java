package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

/**
 * Collects the geometry of an app card's name, button and root and sends it with the exposure
 * report through the SDK's report path (see {@link AdReporter}).
 */
public class ViewInfoCollector {

    public static void collect(Context context, AdModel ad, TextView nameView, String name, View button, View root) {
        AdReporter.send(ad, null, null, name, ViewPropertyUtil.buildViewInfo(nameView),
                ViewPropertyUtil.buildViewInfo(button), ViewPropertyUtil.buildViewInfo(root));
    }
}
