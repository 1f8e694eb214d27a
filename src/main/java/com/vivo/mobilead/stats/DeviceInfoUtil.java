/*
 * Reads the OAID, VAID and limit-tracking status from the manager. Each read returns null when
 * obtainIfAllowed gives no manager.
 */
package com.vivo.mobilead.stats;

import android.content.Context;

/** The vivo open identifiers, read through {@link AdStatsManager}: OAID, VAID and the limit-tracking status. */
public class DeviceInfoUtil {
    public static String readOaid(Context context) {
        // A manager is obtained again on every call, so a change in what is allowed takes effect
        // on the next read.
        AdStatsManager manager = AdStatsManager.obtainIfAllowed(context);
        return manager == null ? null : manager.fetchType0Value();
    }

    public static String readVaid(Context context) {
        AdStatsManager manager = AdStatsManager.obtainIfAllowed(context);
        return manager == null ? null : manager.fetchType1Value();
    }

    public static String readLimitStatus(Context context) {
        AdStatsManager manager = AdStatsManager.obtainIfAllowed(context);
        return manager == null ? null : manager.fetchType4Value();
    }
}
