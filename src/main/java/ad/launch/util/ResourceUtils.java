/*
 * Resolves resources by name in the app's own package and turns base64 text into a Bitmap.
 */
package ad.launch.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ResourceUtils {
    public static Drawable getDrawableByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        try {
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws; that case
            // shows a fixed toast asynchronously and returns null.
            return resources.getDrawable(resources.getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 47), context.getPackageName()));
        } catch (Exception unused) {
            ToastUtils.showToastAsync(ByteCodec.decode(new byte[]{}, 40));
            return null;
        }
    }

    public static int getResourceId(Context context, String name) {
        // Returns 0 when the name is not found; there are no null checks, so a null context
        // throws.
        return context.getResources().getIdentifier(name, ByteCodec.decode(new byte[]{}, 16), context.getPackageName());
    }

    /**
     * Uses the standard Base64 alphabet, unlike StringUtils.decodeBase64, which uses the URL-safe
     * one. Bad base64, bytes BitmapFactory cannot decode, or any Throwable all give null.
     */
    public static Bitmap decodeBase64Bitmap(String encoded) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            if (bytes == null || bytes.length <= 0) {
                return null;
            }
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        } catch (Throwable unused) {
            return bitmap;
        }
    }
}
