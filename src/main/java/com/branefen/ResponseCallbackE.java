package com.branefen;

import android.support.util.krPFq;

import com.event.EventReporter;

public class ResponseCallbackE implements EventReporter.ResponseListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(90);
    }

    public ResponseCallbackE(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(String value, int code, int type);
}
