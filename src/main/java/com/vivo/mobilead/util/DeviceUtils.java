package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.GalbeTecHelper;

/** Which device parameters an ad request may carry: device and app ones only once the user agreed to the privacy policy. */
public class DeviceUtils {
    public static boolean isDeviceEnabled() {
        return GalbeTecHelper.from().isAgreePrivacyStrategy();
    }

    public static boolean isNetworkEnabled() {
        return true;
    }

    public static boolean isAppEnabled() {
        return GalbeTecHelper.from().isAgreePrivacyStrategy();
    }
}
