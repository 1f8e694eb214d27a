/*
 * Stand-in for an ad network's monitor SDK (its channel reader), outside code that the project
 * does not hold. This build carries no channel of that network, so it answers none.
 */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return null;
    }
}
