package com.branefen;

import android.support.util.krPFq;

public class RefreshRunnable implements Runnable {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(402);
    }

    public RefreshRunnable(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
