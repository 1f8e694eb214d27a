package com.vivo.mobilead.antifraud.identifier;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class ProviderClientIdentifier extends IdentifierProvider {
    private final Context context;

    public ProviderClientIdentifier(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String string = "";
        Uri parse = Uri.parse(ByteCodec.decode(new byte[]{}, 143));
        try {
            Bundle bundle = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient acquireContentProviderClient = this.context.getContentResolver().acquireContentProviderClient(parse);
                if (acquireContentProviderClient != null) {
                    bundle = acquireContentProviderClient.call(ByteCodec.decode(new byte[]{}, 50), null, null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        acquireContentProviderClient.close();
                    } else {
                        acquireContentProviderClient.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(parse, StringDecryptor.decryptString(new byte[]{}, 232), null, null);
            }
            int status = bundle != null ? bundle.getInt(ByteCodec.decode(new byte[]{}, 10), -1) : -1;
            if (status == 0) {
                string = bundle.getString(ByteCodec.decode(new byte[]{}, 157));
            }
        } catch (Exception th) {
        }
        return string;
    }
}
