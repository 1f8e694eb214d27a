/*
 * Reads bitmaps from the app's assets: a named asset is opened as a stream, decoded and closed,
 * and can then be wrapped as a drawable with the context's resources. A null context, an empty
 * name or a missing asset gives null at every step, and so may data that does not decode.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.InputStream;

/** Loads the images bundled in the app's assets; a name that is not there gives null. */
public class ImageUtils {

    public static InputStream openInputStream(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) return null;
        try {
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String name) {
        InputStream in = openInputStream(context, name);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static Drawable loadDrawable(Context context, String name) {
        Bitmap bitmap = loadBitmap(context, name);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
