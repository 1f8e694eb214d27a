package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

/**
 * The privacy-consent dialog that PrivicyHelper fills and shows; like TipDialog it can't be
 * cancelled by back or an outside touch, so the user has to answer it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
