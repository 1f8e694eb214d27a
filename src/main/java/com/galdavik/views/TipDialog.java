/*
 * Builds a dialog that cannot be cancelled by back or by an outside tap; it takes its theme and
 * its layout from resources looked up by name at runtime.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import app.codec.StringDecryptor;
import app.common.util.ResourceUtils;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
        Context dialogStyleContext = this.getContext();
        int dialogStyle = ResourceUtils.getStyleId(getContext(), StringDecryptor.decryptString(new byte[]{}, 110));
        // The theme is applied before setContentView so that the inflated layout picks it up.
        dialogStyleContext.setTheme(dialogStyle);

        setContentView(ResourceUtils.getLayoutId(getContext(), StringDecryptor.decryptString(new byte[]{}, 32)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
