package com.branefen;

import android.support.util.krPFq;

import com.query.QueryService;

public class ResponseCallbackF implements QueryService.ResponseListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(203);
    }

    public ResponseCallbackF(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String message, String data);
}
