package com.vivo.ad;

import android.content.Context;

import com.vivo.mobilead.nativead.NativeAdParams;

/** Base of the SDK's own ad requests: the context and the media's parameters. */
public abstract class BaseAd {
    protected Context context;
    protected NativeAdParams adParams;

    public BaseAd(Context context, NativeAdParams adParams) {
        this.context = context;
        this.adParams = adParams;
    }

    public abstract String getAdType();
}
