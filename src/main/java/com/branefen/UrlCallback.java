package com.branefen;

import android.support.util.krPFq;

import com.social.bridge.NativeBridge;

public class UrlCallback implements NativeBridge.StringCallback {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(590);
    }

    public UrlCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String value);
}
