package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA device-id SDK (outside code, not served). Its device service is not here:
 * it answers that the device is not supported and never calls the listener.
 */
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return -1;
    }
}
