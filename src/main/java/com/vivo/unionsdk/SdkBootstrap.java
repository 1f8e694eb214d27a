package com.vivo.unionsdk;

import android.content.Context;

/** The client's first step: the developer self-check of the app's manifest, when it is switched on. */
public class SdkBootstrap {

    public static void start(Context context) {
        com.vivo.unionsdk.bootstrap.SdkBootstrap.startDynamicCheck(context);
    }
}
