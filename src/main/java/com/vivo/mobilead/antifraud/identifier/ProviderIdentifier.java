/*
 * Queries a content provider with a single selection argument and returns the string in one named
 * column of the first row. It returns an empty string when there is no cursor, the column is
 * absent or an error occurs.
 */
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
        String oaid = "";
        try {
            Uri uri = Uri.parse(ByteCodec.decode(new byte[]{}, 185));
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, new String[]{ByteCodec.decode(new byte[]{}, 69)}, null);
            if (cursor != null) {
                // If the cursor has no rows, getString throws and the catch returns an empty
                // string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{}, 193));
                // getColumnIndex returns -1 for an unknown column, which keeps the empty default.
                if (columnIndex >= 0) {
                    oaid = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return oaid;
        } catch (Throwable th) {
            return "";
        }
    }
}
