package com.branefen;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.ImageTarget;

public class WinConfigCallback implements ImageTarget {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(933);
    }

    public WinConfigCallback(SdkManager manager) {
        this$0 = manager;
    }

    public native void downComplete();

    public native void getWinConfigCallback(String config);
}
