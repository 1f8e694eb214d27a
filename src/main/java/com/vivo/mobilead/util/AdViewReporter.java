package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

/**
 * Reports how an ad view was shown (its title, button and panel, with their geometry) through the
 * SDK's report path (see {@link AdReporter}).
 */
public class AdViewReporter {

    public static void report(Context context, AdModel ad, TextView titleView, String title, View button,
                              View panel, DrawableFactory.ViewType type, int scene) {
        AdReporter.send(ad, null, null, type, scene, title, ViewPropertyUtil.buildViewInfo(titleView),
                ViewPropertyUtil.buildViewInfo(button), ViewPropertyUtil.buildViewInfo(panel));
    }
}
