package com.branefen;

import android.support.util.krPFq;

import com.social.bridge.NativeBridge;

public class ResponseCallbackB implements NativeBridge.IntStringStringCallback {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(984);
    }

    public ResponseCallbackB(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String message, String data);
}
