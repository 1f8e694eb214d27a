package com.branefen;

import android.support.util.krPFq;

import com.remote.RemoteService;

public class RemoteResponseCallback implements RemoteService.ResponseListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(434);
    }

    public RemoteResponseCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onResponse(int code, String message, String data);
}
