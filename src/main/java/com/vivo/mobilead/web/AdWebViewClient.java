package com.vivo.mobilead.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdModel;

/** The web view client of ad pages: keeps the page's links inside the ad's web view. */
public class AdWebViewClient extends WebViewClient {
    protected final Context context;
    protected final WebView webView;
    protected final View adView;
    protected final boolean videoAd;
    protected final boolean external;
    protected AdModel ad;

    public AdWebViewClient(Context context, WebView webView, View adView, boolean videoAd, boolean external) {
        this.context = context;
        this.webView = webView;
        this.adView = adView;
        this.videoAd = videoAd;
        this.external = external;
    }

    /** The same, for the page of the given ad. */
    public AdWebViewClient(Context context, WebView webView, View adView, boolean videoAd, boolean external, AdModel ad) {
        this(context, webView, adView, videoAd, external);
        this.ad = ad;
    }
}
