package com.branefen;

import android.support.util.krPFq;

public class AdNameRunnableB implements Runnable {
    public final SdkManager this$0;
    public final String val$adName;

    static {
        krPFq.classes3Init0(880);
    }

    public AdNameRunnableB(SdkManager manager, String adName) {
        this$0 = manager;
        val$adName = adName;
    }

    @Override
    public native void run();
}
