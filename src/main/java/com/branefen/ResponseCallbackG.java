package com.branefen;

import android.support.util.krPFq;

import com.social.bridge.NativeBridge;

public class ResponseCallbackG implements NativeBridge.StringIntCallback {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(192);
    }

    public ResponseCallbackG(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String value, int code);
}
