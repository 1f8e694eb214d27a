package com.branefen;

import android.support.util.krPFq;

public class AdJsonRunnable implements Runnable {
    public final SdkManager this$0;
    public final String val$adName;
    public final String val$json;

    static {
        krPFq.classes3Init0(594);
    }

    public AdJsonRunnable(SdkManager manager, String adName, String json) {
        this$0 = manager;
        val$adName = adName;
        val$json = json;
    }

    @Override
    public native void run();
}
