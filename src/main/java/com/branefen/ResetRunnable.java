package com.branefen;

import android.support.util.krPFq;

public class ResetRunnable implements Runnable {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(482);
    }

    public ResetRunnable(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
