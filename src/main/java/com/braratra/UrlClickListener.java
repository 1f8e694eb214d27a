package com.braratra;

import android.support.util.krPFq;
import android.view.View;

public class UrlClickListener implements View.OnClickListener {
    static {
        krPFq.classes3Init0(300);
    }
    public final WebViewActivity activity;
    public final String url;

    /**
     * Each listener is bound to one activity and one url for its whole life. Neither value is
     * checked for null.
     */
    public UrlClickListener(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public native void onClick(View v);
}
