package com.branefen;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.RequestMarker;

public class BoxCallback implements RequestMarker {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(871);
    }

    public BoxCallback(SdkManager manager) {
        this$0 = manager;
    }

    public native void onAdShow();

    public native void onBoxClick();

    public native void onBoxClose();

    public native void onBoxShow();

    public native void onProgress(int progress);

    public native void onProgressFinish();

    public native void onRewardResult(String result);
}
