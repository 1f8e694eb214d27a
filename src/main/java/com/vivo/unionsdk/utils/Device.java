package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.open.MiitIds;

/** The device's model and identifiers. */
public class Device {

    public static String getProductName() {
        return Build.MODEL;
    }

    /** Android gives no IMEI to an ordinary app: always "". */
    public static String getImei(Context context) {
        return "";
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return MiitIds.getDeviceAvalidIds(context);
    }
}
