/*
 * Gives the ids that reports carry: each getInstance call first hands the context to the device id
 * helper, then returns the one shared instance, whose getters read the helper's OAID and VAID.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.mobilead.deviceid.DeviceIdHelper;

/** The device ids reports carry: the OAID first, the VAID second. */
public class DeviceIds {
    private static final DeviceIds INSTANCE = new DeviceIds();

    public static DeviceIds getInstance(Context context) {
        DeviceIdHelper.getInstance().setContext(context);
        return INSTANCE;
    }

    public String getPrimaryId() {
        return DeviceIdHelper.getInstance().getOaid();
    }

    public String getSecondaryId() {
        return DeviceIdHelper.getInstance().getVaid();
    }
}
