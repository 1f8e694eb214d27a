/*
 * Stand-in for the GDT (Tencent) ad SDK's status class (outside code, an ad network not rebuilt):
 * the SDK is not loaded, so it has no version.
 */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return null;
    }
}
