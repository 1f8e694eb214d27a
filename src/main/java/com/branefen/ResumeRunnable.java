package com.branefen;

import android.support.util.krPFq;

public class ResumeRunnable implements Runnable {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(941);
    }

    public ResumeRunnable(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void run();
}
