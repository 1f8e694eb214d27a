package com.branefen;

import android.support.util.krPFq;

public class EnableRunnable implements Runnable {
    public final SdkManager this$0;
    public final boolean val$enable;

    static {
        krPFq.classes3Init0(668);
    }

    public EnableRunnable(SdkManager manager, boolean enable) {
        this$0 = manager;
        val$enable = enable;
    }

    @Override
    public native void run();
}
