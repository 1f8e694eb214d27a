package com.branefen;

import android.support.util.krPFq;

import com.request.RequestService;

public class ResponseCallbackH implements RequestService.ResponseListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(735);
    }

    public ResponseCallbackH(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String message, String data);
}
