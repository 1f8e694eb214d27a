/*
 * Reads an identifier string from the first row of a content provider query. It returns an empty
 * string when the resolver or cursor is null or when no row exists.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class ContentResolverProvider extends IdentifierProvider {
    private Context context;

    public ContentResolverProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 67));
        ContentResolver contentResolver = context.getContentResolver();
        String result = "";
        if (contentResolver == null) {
            return result;
        }
        // Null projection, selection and sort order ask for every column of every row, but only
        // the first row is read below.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(ByteCodec.decode(new byte[]{}, 190)));
            }
            cursor.close();
        }
        return result;
    }
}
