package com.branefen;

import android.support.util.krPFq;

public class AdPositionRunnable implements Runnable {
    public final SdkManager this$0;
    public final String val$adName;
    public final int val$width;
    public final int val$x;
    public final int val$y;

    static {
        krPFq.classes3Init0(388);
    }

    public AdPositionRunnable(SdkManager manager, String adName, int width, int x, int y) {
        this$0 = manager;
        val$adName = adName;
        val$width = width;
        val$x = x;
        val$y = y;
    }

    @Override
    public native void run();
}
