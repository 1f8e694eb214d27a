package com.branefen;

import android.support.util.krPFq;

import com.social.bridge.NativeBridge;

public class ExchangeCallback implements NativeBridge.StringIntStringCallback {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(328);
    }

    public ExchangeCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String value, int code, String message);
}
