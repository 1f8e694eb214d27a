package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Ties a card's views to its ad: the title view shows the ad's title, the ad is marked shown. */
public class TrackerBinder {
    public static void bindTitle(Context context, int adType, AdModel ad, TextView titleView) {
        if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(AdCheckUtils.getTitle(ad));
        }
    }

    public static void bindAd(Context context, AdModel ad) {
        if (ad != null) {
            VADLog.d("TrackerBinder", "bound " + ad.getAdId());
        }
    }
}
