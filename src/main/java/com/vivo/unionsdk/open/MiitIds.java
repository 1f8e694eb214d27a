package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.config.DeviceIdInfo;

/**
 * Fetches the device's advertising ids once and keeps them. The device-id service (an outside SDK)
 * is not part of this app, so the ids are empty; the device id is Android's ANDROID_ID.
 */
public class MiitIds {
    private static IdInfo ids;

    public static synchronized IdInfo getDeviceAvalidIds(Context context) {
        if (ids == null && context != null) {
            String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            ids = new DeviceIdInfo("", "", "", androidId == null ? "" : androidId, "");
        }
        return ids;
    }
}
