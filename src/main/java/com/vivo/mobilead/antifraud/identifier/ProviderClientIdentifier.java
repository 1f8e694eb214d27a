/*
 * Reads an OAID string by calling a method on a content provider and taking a string from the
 * reply bundle when its status entry equals zero. The provider is reached through an acquired
 * client on newer API levels and through the resolver directly on older ones. Any exception leaves
 * the result as an empty string.
 */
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
        String oaid = "";
        Uri uri = Uri.parse(ByteCodec.decode(new byte[]{}, 143));
        try {
            Bundle bundle = null;
            // API 18 and above call through an acquired ContentProviderClient that is freed right
            // after use, while API 17 and below call the resolver directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(ByteCodec.decode(new byte[]{}, 50), null, null);
                    // ContentProviderClient.close() exists only from API 24, so older releases
                    // free the client with release().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(uri, StringDecryptor.decryptString(new byte[]{}, 232), null, null);
            }
            // A null bundle and a missing status key both become -1, so only an explicit status of
            // 0 leads to reading the identifier.
            int status = bundle != null ? bundle.getInt(ByteCodec.decode(new byte[]{}, 10), -1) : -1;
            if (status == 0) {
                oaid = bundle.getString(ByteCodec.decode(new byte[]{}, 157));
            }
        } catch (Exception th) {
        }
        // Stays empty when the call throws or reports a nonzero status.
        return oaid;
    }
}
