package com.branefen;

import android.support.util.krPFq;

import app.session.api.SessionBridge;

public class FinishRunnable implements Runnable {
    public final FinishCallback this$1;
    public final SessionBridge.ResponseData val$data;

    static {
        krPFq.classes3Init0(606);
    }

    public FinishRunnable(FinishCallback finishCallback, SessionBridge.ResponseData data) {
        this$1 = finishCallback;
        val$data = data;
    }

    @Override
    public native void run();
}
