/*
 * Stand-in for the Pangle (ByteDance) ad SDK's entry class (outside code, an ad network not
 * rebuilt): its manager reports no version, as the SDK is not loaded.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
