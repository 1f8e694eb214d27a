package com.branefen;

import android.support.util.krPFq;

import app.ads.core.ad.AdCallbacks;
import ad.core.AdData;
import app.ads.core.ad.AdOpenExtra;
import app.ads.core.ad.AdOpenResult;

public class AdNativeListener implements AdCallbacks.AdStatusListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(893);
    }

    public AdNativeListener(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onClicked(AdData adData);

    @Override
    public native void onNativeLoaded(AdData adData);

    @Override
    public native void onOpenResult(AdData adData, AdOpenResult adOpenResult, AdOpenExtra adOpenExtra);

    @Override
    public native void onStatusChanged(AdData adData, int status);
}
