package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.ad.model.AdModel;

/**
 * Reports how an ad view was shown (its title, button and panel). The ad service is not rebuilt
 * (a plain stand-in): the report is logged and not sent.
 */
public class AdViewReporter {

    public static void report(Context context, AdModel ad, TextView titleView, String title, View button,
                              View panel, DrawableFactory.ViewType type, int scene) {
        VADLog.d("AdViewReporter", type + " " + scene);
    }
}
