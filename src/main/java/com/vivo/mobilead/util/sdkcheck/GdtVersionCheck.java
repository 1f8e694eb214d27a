/*
 * Reports whether the version string from SDKStatus.getSDKVersion() exactly equals a decoded
 * constant; a null version yields false.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.qq.e.comm.managers.status.SDKStatus;

import app.codec.StringDecryptor;

public class GdtVersionCheck {
    public static boolean matchesSdkVersion() {
        String sdk_version = SDKStatus.getSDKVersion();
        if (StringDecryptor.decryptString(new byte[]{}, 173).equals(sdk_version)) {
            return true;
        }
        return false;
    }
}
