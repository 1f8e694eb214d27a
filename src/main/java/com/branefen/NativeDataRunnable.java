package com.branefen;

import android.support.util.krPFq;

import app.ad.widget.ViewNode;

public class NativeDataRunnable implements Runnable {
    public final SdkManager this$0;
    public final ViewNode val$nativeData;
    public final String val$json;

    static {
        krPFq.classes3Init0(363);
    }

    public NativeDataRunnable(SdkManager manager, ViewNode nativeData, String json) {
        this$0 = manager;
        val$nativeData = nativeData;
        val$json = json;
    }

    @Override
    public native void run();
}
