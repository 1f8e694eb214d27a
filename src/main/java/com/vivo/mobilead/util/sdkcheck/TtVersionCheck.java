/*
 * Asks the TTAdSdk ad manager for its SDK version and returns true only on an exact match with a
 * decoded constant string.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.codec.StringDecryptor;

public class TtVersionCheck {
    public static boolean matchesSdkVersion() {
        String sdk_version = TTAdSdk.getAdManager().getSDKVersion();
        if (StringDecryptor.decryptString(new byte[]{}, 67).equals(sdk_version)) {
            return true;
        }
        return false;
    }
}
