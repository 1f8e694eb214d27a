/*
 * Stand-in for the Kuaishou ad SDK's entry class (outside code, an ad network not rebuilt):
 * the SDK is not loaded, so it has no version.
 */
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getSDKVersion() {
        return null;
    }
}
