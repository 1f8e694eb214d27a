package com.vivo.mobilead.nnative;

import com.vivo.mobilead.util.AdReporter;

/** Counts native-ad shows and reports the count through the SDK's report path (see {@link AdReporter}). */
public class NativeReporter {
    private static int shows;

    public static void reportShow() {
        int count;
        synchronized (NativeReporter.class) {
            count = ++shows;
        }
        AdReporter.send(null, null, null, count);
    }
}
