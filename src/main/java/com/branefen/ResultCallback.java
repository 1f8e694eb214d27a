package com.branefen;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.BitmapMarker;

public class ResultCallback implements BitmapMarker {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(285);
    }

    public ResultCallback(SdkManager manager) {
        this$0 = manager;
    }

    public native void onResult(String name, int code);
}
