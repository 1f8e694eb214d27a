package com.vivo.mobilead.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

/** The app elements row of an app ad (the developer line), shown when the ad carries its app info. */
public class AppElementHelper {

    public static boolean shouldShowElements(AdConfig config, LinearLayout parent, AdModel ad) {
        return ad != null && ad.isAppAd() && ad.getAppInfo() != null;
    }

    /** Adds (or replaces) the row under the parent and returns it. */
    public static View addElementsView(AdConfig config, LinearLayout parent, LinearLayout.LayoutParams params, AdModel ad,
                                       int textSizeDp, View previous, AdClickListener listener) {
        if (previous != null) parent.removeView(previous);
        TextView row = new TextView(parent.getContext());
        row.setTextSize(textSizeDp);
        AppInfo appInfo = ad == null ? null : ad.getAppInfo();
        row.setText(appInfo == null ? "" : appInfo.getDeveloper());
        parent.addView(row, params);
        return row;
    }
}
