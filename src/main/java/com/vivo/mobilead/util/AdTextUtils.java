package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Binds a text to a view, falling back to the ad's title when the text is empty. */
public class AdTextUtils {

    public static void bindText(Context context, AdModel ad, TextView view, String text) {
        if (view == null) return;
        view.setText(!TextUtils.isEmpty(text) ? text : AdCheckUtils.getTitle(ad));
    }
}
