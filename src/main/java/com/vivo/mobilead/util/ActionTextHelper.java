package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Sets an action view's text for the given mode from the ad. */
public class ActionTextHelper {

    public static void apply(Context context, int mode, AdModel ad, TextView view) {
        if (view == null) return;
        String text = ButtonTextUtil.getButtonText(context, ad);
        if (!TextUtils.isEmpty(text)) view.setText(text);
    }
}
