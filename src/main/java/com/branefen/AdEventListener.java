package com.branefen;

import android.support.util.krPFq;

import app.ads.core.ad.AdCallbacks;

public class AdEventListener implements AdCallbacks.AdLoadListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(73);
    }

    public AdEventListener(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onAdLoading();

    @Override
    public native void onAdOpenFail(int code);

    @Override
    public native void onAdOpenSuccess();

    @Override
    public native void onAdShow();
}
