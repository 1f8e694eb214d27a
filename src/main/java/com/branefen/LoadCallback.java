package com.branefen;

import android.support.util.krPFq;

import com.loader.ResourceLoader;

public class LoadCallback implements ResourceLoader.LoadListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(874);
    }

    public LoadCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void onLoaded();

    @Override
    public native void onResult(int code);
}
