package com.branefen;

import android.support.util.krPFq;

import app.ads.callback.CallbackResult;
import app.ads.callback.ResponseCallback;

public class TypedCallbackInner implements ResponseCallback {
    public final TypedCallback this$1;

    static {
        krPFq.classes3Init0(249);
    }

    public TypedCallbackInner(TypedCallback typedCallback) {
        this$1 = typedCallback;
    }

    @Override
    public native void onResult(CallbackResult result);
}
