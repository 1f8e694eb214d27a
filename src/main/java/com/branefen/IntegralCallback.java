package com.branefen;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.ImageRequest;

public class IntegralCallback implements ImageRequest {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(1027);
    }

    public IntegralCallback(SdkManager manager) {
        this$0 = manager;
    }

    public native void getIntegralData();

    public native void queryResult(String result);

    public native void reportResult(String result);
}
