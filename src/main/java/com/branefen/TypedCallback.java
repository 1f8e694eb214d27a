package com.branefen;

import android.support.util.krPFq;

import app.ads.bridge.GameManager;
import app.ads.callback.CallbackResult;
import app.ads.callback.ResponseCallback;

public class TypedCallback implements ResponseCallback {
    public final SdkManager this$0;
    public final int val$type;
    public final GameManager.RequestCallback val$callBack;

    static {
        krPFq.classes3Init0(19);
    }

    public TypedCallback(SdkManager manager, int type, GameManager.RequestCallback callBack) {
        this$0 = manager;
        val$type = type;
        val$callBack = callBack;
    }

    @Override
    public native void onResult(CallbackResult result);
}
