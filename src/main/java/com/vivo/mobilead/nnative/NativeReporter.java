package com.vivo.mobilead.nnative;

import com.vivo.mobilead.util.VADLog;

/** Counts native-ad shows (the ad service is not rebuilt: shows are logged). */
public class NativeReporter {
    private static int shows;

    public static synchronized void reportShow() {
        shows++;
        VADLog.d("NativeReporter", "show " + shows);
    }
}
