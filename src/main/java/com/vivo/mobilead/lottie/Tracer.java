package com.vivo.mobilead.lottie;

import android.os.Trace;

/** Marks animation work in the system trace. */
public class Tracer {
    public static void beginSection(String section) {
        Trace.beginSection(String.valueOf(section));
    }

    public static void endSection(String section) {
        Trace.endSection();
    }
}
