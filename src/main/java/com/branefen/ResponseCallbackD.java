package com.branefen;

import android.support.util.krPFq;

import app.session.api.SessionBridge;

public class ResponseCallbackD implements SessionBridge.ResponseListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(649);
    }

    public ResponseCallbackD(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String type, String key, String value);
}
