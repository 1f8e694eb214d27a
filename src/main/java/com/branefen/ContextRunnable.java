package com.branefen;

import android.content.Context;
import android.support.util.krPFq;

public class ContextRunnable implements Runnable {
    public final SdkManager this$0;
    public final Context val$context;

    static {
        krPFq.classes3Init0(8);
    }

    public ContextRunnable(SdkManager manager, Context context) {
        this$0 = manager;
        val$context = context;
    }

    @Override
    public native void run();
}
