package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.endingcard.EndingCardStyle;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.clickview.AdRedirectClickView;

/** Binds an end card's install button to its ad: the button shows the ad's action text, the title the app name when it has none. */
public class InstallViewBinder {
    public static void bind(Context context, AdModel ad, TextView titleView, String downloadUrl, AdRedirectClickView installView,
                            View card, EndingCardStyle.ButtonStyle style, int mode) {
        if (installView == null) {
            return;
        }
        if (ad == null) {
            installView.setVisibility(View.GONE);
            return;
        }
        installView.setVisibility(View.VISIBLE);
        installView.setText(ad);
        if (titleView != null && TextUtils.isEmpty(titleView.getText()) && !TextUtils.isEmpty(ad.getAppName())) {
            titleView.setText(ad.getAppName());
        }
    }
}
