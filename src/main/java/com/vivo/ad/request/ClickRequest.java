/*
 * Collects an ad model, a source string and optional show and dismiss listeners through chained
 * setters. start() then builds an AdInfoDialog and opens it, relaying the dialog's callbacks to
 * the Android listener types with the dialog passed as the DialogInterface.
 */
package com.vivo.ad.request;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.model.AdModel;

/** Opens the ad-info sheet for a tapped ad tag, telling the caller when it shows and when it goes away. */
public class ClickRequest {
    private final Context context;
    private AdModel adModel;
    private String sourceAppend;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public ClickRequest(Context context) {
        this.context = context;
    }

    public ClickRequest setAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public ClickRequest setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public ClickRequest setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public ClickRequest setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void start() {
        // Without an ad model nothing is shown and neither listener is called.
        if (adModel == null) {
            return;
        }
        // sourceAppend goes to the dialog unchanged, and it is still null if its setter was never
        // called.
        final AdInfoDialog dialog = new AdInfoDialog(context, adModel, sourceAppend);
        dialog.setListener(new AdInfoDialog.DialogListener() {
            @Override
            public void dismiss() {
                // Either listener may be left unset, in which case that event is simply dropped.
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }

            @Override
            public void onShow() {
                if (showListener != null) {
                    showListener.onShow(dialog);
                }
            }
        });
        // The listener is attached before the dialog is asked to show, so the show callback is not
        // missed; tab index 0 is passed.
        dialog.showTab(0);
    }
}
