package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;

/** A phone vendor's OAID source. Its service names are not in the first commit, so it reads none. */
public final class VendorProviderE extends IdentifierProvider {
    private final Context context;

    public VendorProviderE(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        return "";
    }
}
