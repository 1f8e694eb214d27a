package com.branefen;

import android.support.util.krPFq;

import app.session.api.SessionBridge;

public class FinishCallback implements SessionBridge.FinishListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(630);
    }

    public FinishCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onFinish(SessionBridge.ResponseData data);
}
