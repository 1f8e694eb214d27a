/*
 * A WebView with JavaScript turned on that holds an ad and its display settings, and loads the
 * ad's URL only when load is called. The setters only store values, so setAdData must come before
 * load or load does nothing. pause and stop map onto the WebView's own onPause and stopLoading.
 */
package com.vivo.mobilead.unified.base.template;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;

/** The web view of a smart H5 ad: loads the ad's page once {@link #load} is called. */
public class H5WebView extends WebView {
    private AdModel adModel;
    private String source;
    private BackUrlInfo backUrlInfo;
    private int limitedDisplay;
    private int endPageType;
    private int from;
    private int preloadFlag;
    private boolean smartH5;
    private VideoCallback webCallback;

    public H5WebView(Context context) {
        super(context);
        // Turned on at construction, so scripts run on any page this view loads.
        getSettings().setJavaScriptEnabled(true);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setAdData(AdModel adModel, String source, BackUrlInfo backUrlInfo, int limitedDisplay, int endPageType) {
        this.adModel = adModel;
        this.source = source;
        this.backUrlInfo = backUrlInfo;
        this.limitedDisplay = limitedDisplay;
        this.endPageType = endPageType;
    }

    public void setWebCallback(VideoCallback callback) {
        this.webCallback = callback;
    }

    /** Loads the ad's page. */
    public void load() {
        // Does nothing when there is no ad or its URL is empty.
        if (adModel != null && !TextUtils.isEmpty(adModel.getAdUrl())) {
            loadUrl(adModel.getAdUrl());
        }
    }

    public void pause() {
        onPause();
    }

    public void stop() {
        stopLoading();
    }
}
