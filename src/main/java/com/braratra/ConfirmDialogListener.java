package com.braratra;

import android.content.DialogInterface;
import android.support.util.krPFq;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    static {
        krPFq.classes3Init0(684);
    }

    /**
     * This is set once at construction and never reassigned. The constructor stores null as is,
     * without a check.
     */
    public final WebViewActivity.DownloadHandler handler;

    public ConfirmDialogListener(WebViewActivity.DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
