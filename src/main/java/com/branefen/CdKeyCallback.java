package com.branefen;

import android.support.util.krPFq;

import app.ads.bridge.CDKeyDialog;

public class CdKeyCallback implements CDKeyDialog.OnCDKeyListener {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(373);
    }

    public CdKeyCallback(SdkManager manager) {
        this$0 = manager;
    }

    @Override
    public native void startUseCDKey(String cdKey);
}
