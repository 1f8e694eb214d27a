/*
 * Returns true only when KsAdSDK.getSDKVersion() exactly equals a decoded constant string; a null
 * version gives false.
 */
package com.vivo.mobilead.util.sdkcheck;

import com.kwad.sdk.api.KsAdSDK;

import app.codec.ByteCodec;

public class KsVersionCheck {

    public static boolean matchesSdkVersion() {
        String sdk_version = KsAdSDK.getSDKVersion();
        if (ByteCodec.decode(new byte[]{}, 154).equals(sdk_version)) {
            return true;
        }
        return false;
    }
}
