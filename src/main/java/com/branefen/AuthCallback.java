package com.branefen;

import android.support.util.krPFq;

import app.ads.bridge.GameManager;
import app.ads.callback.CallbackResult;
import app.ads.callback.ResponseCallback;

public class AuthCallback implements ResponseCallback {
    public final SdkManager this$0;
    public final GameManager.RequestCallback val$callBack;

    static {
        krPFq.classes3Init0(625);
    }

    public AuthCallback(SdkManager manager, GameManager.RequestCallback callBack) {
        this$0 = manager;
        val$callBack = callBack;
    }

    @Override
    public native void onResult(CallbackResult result);
}
