/*
 * Stand-in for an ad network's conversion SDK (its channel reader), outside code that the project
 * does not hold. This build carries no channel of that network, so it answers none.
 */
package com.bytedance.ads.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
