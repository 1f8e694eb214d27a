package com.branefen;

import android.support.util.krPFq;

import ad.core.AdData;

public class AdParamRunnable implements Runnable {
    public final SdkManager this$0;
    public final AdData val$adParam;

    static {
        krPFq.classes3Init0(849);
    }

    public AdParamRunnable(SdkManager manager, AdData adParam) {
        this$0 = manager;
        val$adParam = adParam;
    }

    @Override
    public native void run();
}
