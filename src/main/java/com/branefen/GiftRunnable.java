package com.branefen;

import android.support.util.krPFq;

public class GiftRunnable implements Runnable {
    public final SdkManager this$0;
    public final String val$id;
    public final int val$giftPrice;
    public final String val$giftId;
    public final String val$giftType;
    public final int val$giftNum;
    public final String val$levelId;
    public final String val$tokenType;
    public final String val$userdata;

    static {
        krPFq.classes3Init0(997);
    }

    public GiftRunnable(SdkManager manager, String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata) {
        this$0 = manager;
        val$id = id;
        val$giftPrice = giftPrice;
        val$giftId = giftId;
        val$giftType = giftType;
        val$giftNum = giftNum;
        val$levelId = levelId;
        val$tokenType = tokenType;
        val$userdata = userdata;
    }

    @Override
    public native void run();
}
