/*
 * Stand-in for the Pangle (ByteDance) ad SDK's manager (outside code): not loaded, no version.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return null;
    }
}
