package com.branefen;

import android.support.util.krPFq;

public class PollRunnable implements Runnable {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(533);
    }

    public PollRunnable(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
