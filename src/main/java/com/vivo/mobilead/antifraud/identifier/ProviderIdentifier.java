package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class ProviderIdentifier extends IdentifierProvider {
    private Context context;

    public ProviderIdentifier(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String str = "";
        try {
            Uri parse = Uri.parse(ByteCodec.decode(new byte[]{}, 185));
            Cursor query = this.context.getContentResolver().query(parse, null, null, new String[]{ByteCodec.decode(new byte[]{}, 69)}, null);
            if (query != null) {
                query.moveToFirst();
                int columnIndex = query.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 193));
                if (columnIndex >= 0) {
                    str = query.getString(columnIndex);
                }
                query.close();
            }
            return str;
        } catch (Throwable th) {
            return "";
        }
    }
}
