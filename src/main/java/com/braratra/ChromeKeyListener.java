package com.braratra;

import android.content.DialogInterface;
import android.support.util.krPFq;
import android.view.KeyEvent;

import com.braratra.WebViewActivity.ChromeClient;

public class ChromeKeyListener implements DialogInterface.OnKeyListener {
    static {
        krPFq.classes3Init0(883);
    }

    /**
     * The constructor does not store the client. The argument only ties construction to a
     * ChromeClient.
     */
    public ChromeKeyListener(ChromeClient client) {
    }

    @Override
    public native boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
