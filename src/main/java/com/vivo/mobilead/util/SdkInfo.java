package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.GalbeTecHelper;

/** The ad SDK's version code. */
public class SdkInfo {
    public static int getVersionCode() {
        return GalbeTecHelper.from().getPluginVersion();
    }
}
