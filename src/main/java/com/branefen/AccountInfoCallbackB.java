package com.branefen;

import android.support.util.krPFq;

import app.info.ResultInfo;
import app.image.loader.screen.listener.callback.result.TypedMarker;

public class AccountInfoCallbackB implements TypedMarker<ResultInfo> {
    public final SdkManager this$0;

    static {
        krPFq.classes3Init0(516);
    }

    public AccountInfoCallbackB(SdkManager manager) {
        this$0 = manager;
    }

    public native void onAccountInfo(ResultInfo resultInfo);

    public native void onAccountLevel(String level);
}
