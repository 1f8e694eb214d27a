package com.branefen;

import android.support.util.krPFq;

import app.ads.bridge.GameManager;

public class VerifyCallback implements GameManager.VerifyListener {
    public final RefreshRunnable this$1;

    static {
        krPFq.classes3Init0(71);
    }

    public VerifyCallback(RefreshRunnable refreshRunnable) {
        this$1 = refreshRunnable;
    }

    @Override
    public native void onFail(boolean result, String message);

    @Override
    public native void onSuccess(boolean result, String message);
}
