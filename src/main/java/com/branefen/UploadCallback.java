package com.branefen;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.CallbackMarker;

public class UploadCallback implements CallbackMarker {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(611);
    }

    public UploadCallback(SdkManager manager) {
        this$0 = manager;
    }

    public native void uploadResult(String result, boolean success);
}
