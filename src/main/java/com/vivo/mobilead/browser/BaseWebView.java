package com.vivo.mobilead.browser;

import android.content.Context;
import android.webkit.WebView;

/** The ad SDK's web view: JavaScript on; cookies allowed when the ad may download. */
public class BaseWebView extends WebView {
    protected final boolean downloadable;
    protected boolean isCookieAccess;

    public BaseWebView(Context context, boolean downloadable) {
        super(context);
        this.downloadable = downloadable;
        getSettings().setJavaScriptEnabled(true);
    }
}
