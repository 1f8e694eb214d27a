package com.vivo.mobilead.deviceid.vendor;

import android.content.Context;

import com.vivo.mobilead.antifraud.identifier.IdentifierManager;

/** Reads the OAID from the phone vendor's own service. */
public class VendorIdReader {
    public static String read(Context context) {
        return new IdentifierManager(context).getOaid();
    }
}
