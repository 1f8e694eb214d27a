package com.branefen;

import android.support.util.krPFq;

import app.ads.bridge.BoolCallbacks;

public class ResponseBoolCallback implements BoolCallbacks.BoolListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(74);
    }

    public ResponseBoolCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(boolean result);
}
