package com.branefen;

import android.support.util.krPFq;

import app.ads.bridge.StateCallbacks;

public class BoolCallback implements StateCallbacks.StateListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(670);
    }

    public BoolCallback(SdkManager manager) {
        this$0 = manager;
    }

    public native void onResponse(boolean result);
}
