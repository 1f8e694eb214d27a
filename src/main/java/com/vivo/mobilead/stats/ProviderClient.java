/*
 * Wraps the context's ContentResolver to read one string value or bulk-insert rows at URIs chosen
 * by an integer type code. queryString accepts codes 0 to 5, appending key to the base URI for
 * codes 1, 2 and 4. bulkInsertValues accepts codes 6 and 7 and always appends key. Failures are
 * logged and reported as null or false rather than thrown.
 */
package com.vivo.mobilead.stats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * This class handle queries to system ContentProvider
 */
public class ProviderClient {

    private Context context;
    public ProviderClient(Context context) {
        this.context = context;
    }

    /**
     * @param type which provider entry to query
     * @param key appended to the URI for the entries that take one
     * @return the value of the first row, or null
     */
    public String queryString(int type, String key) {
        // An unmatched type code leaves uri null and returns null without querying; codes 0, 3 and
        // 5 ignore key.
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(ByteCodec.decode(new byte[]{}, 195));
                break;
            case 1:
                // String concatenation turns a null key into the literal text "null" at the end of
                // the URI.
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 96) + key);
                break;
            case 2:
                uri = Uri.parse(ByteCodec.decode(new byte[]{}, 148) + key);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 38));
                break;
            case 4:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 161) + key);
                break;
            case 5:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 105));
                break;
        }
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        String value = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; a cursor with zero rows returns null.
                if (cursor.moveToNext()) {
                    value = cursor.getString(
                            cursor.getColumnIndex(StringDecryptor.decode(new byte[]{}, 175)));
                }
            } else {
                Logger.info(
                        StringDecryptor.decode(new byte[]{}, 237),
                        ByteCodec.decode(new byte[]{},47));
            }
        } catch (Exception e) {
            Logger.warn(
                    StringDecryptor.decode(new byte[]{}, 142),
                    ByteCodec.decode(new byte[]{},123));
        } finally {
            // The finally block closes the cursor on both the success and exception paths.
            if (cursor != null) {
                cursor.close();
            }
        }

        return value;
    }


    /**
     * Returns false for any type other than 6 or 7 without touching the resolver.
     */
    public boolean bulkInsertValues(int type, String key, ContentValues[] indexContentValues) {
        Uri uri = null;
        switch (type) {
            case 6:
                uri = Uri.parse(ByteCodec.decode(new byte[]{}, 133) + key);
                break;
            case 7:
                uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 213) + key);
                break;
        }
        if (uri == null) {
            return false;
        }
        try {
            int count = context.getContentResolver().bulkInsert(uri, indexContentValues);
            Logger.info(
                    ByteCodec.decode(new byte[]{}, 235),
                    ByteCodec.decode(new byte[]{}, 131) + count);
            // The result reflects the inserted row count: 3 rows gives true, 0 gives false; an
            // exception also gives false.
            return count != 0;
        } catch (Exception e) {
            Logger.warn(
                    StringDecryptor.decode(new byte[]{}, 92),
                    ByteCodec.decode(new byte[]{}, 19));
        }
        return false;
    }
}
