package com.branefen;

import android.support.util.krPFq;

public class SetupRunnable implements Runnable {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(762);
    }

    public SetupRunnable(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
