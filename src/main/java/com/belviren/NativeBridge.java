package com.belviren;

import android.support.util.krPFq;

import java.util.HashMap;

/**
 * Every member is static and native, so the class keeps no state on the Java side and is never
 * instantiated here.
 */
public final class NativeBridge {

    static {
        // Runs on first use of the class, so it runs before the first call to any static method
        // below.
        krPFq.classes3Init0(3);
    }

    public static native void wjXe();

    public static native void DVPluQizWCYCy(String mTag);

    public static native void iogfYfXMt(String each, HashMap<String, String> map, int id);

    public static native void bEytdXS(String orderid, int id, double amount, int storeType);

    public static native void FZGQnH(String mTag, String msg);

    public static native void TejsvCxACG(String firm, String method);


    public static native void qLTpHoMSQzsPJyFRJyBu(String es, HashMap<String, String> mExtras);

    public static native void RefTKPP(final String userId);

    public static native void PxghoCrRNSoWVKrwnnM(double score, int levelId);

    public static native void QThITzeUkIkE(HashMap<String, String> map);

    public static native void DJIhSKJSIHwUOlfZMFn(String type, int id, double amount);


    public static native void hMhVVSecFZDyVgRtKm(double latitude, String desc, int timestamp, double altitude, int type);


    public static native void xVdiBRbVXofAK(double latitude, double longitude, int type);

    public static native void eBknCT(String s, String mJsonUtil);

    public static native void iTQStHl(String s);

    public static native void qKuEAATyxXUQUITGk(String bundleKey, String it);

    public static native void meWCjFIkFOQWxDMuqpVZ(String token);

    public static native void zfgWMvUo(String channel);

    public static native void wRcylvoowkbVhgWAkUEH(String key, String value);
    public static native void VqMfSGBfJsEqFmYmNVr(int i);
    public static native void gVyvwiMKQNWVmPtsoxhx(String s, int i, double v);
    /**
     * Private, so no Java code outside this class can call it.
     */
    private static native HashMap<String, String> ooooO(String s);
}
