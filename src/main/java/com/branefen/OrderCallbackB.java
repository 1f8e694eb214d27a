package com.branefen;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.ImageSource;

public class OrderCallbackB implements ImageSource {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(262);
    }

    public OrderCallbackB(SdkManager manager) {
        this$0 = manager;
    }

    public native void getLostOrderDataCallback(String data);

    public native void getOrderDataCallback(String data);

    public native void getProdouctDataCallback(String data);

    public native void updateOrderStateCallback(String data);
}
