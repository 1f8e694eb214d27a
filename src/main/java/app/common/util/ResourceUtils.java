/*
 * Resolves resource names to integer ids at runtime with Resources.getIdentifier, one method per
 * resource type, searching only the context's own package. A name that doesn't exist yields 0,
 * which callers must check before using the id.
 */
package app.common.util;

import android.content.Context;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ResourceUtils {
    public static int getColorId(Context c, String name) {
        // The type string is decoded on every call, and getIdentifier does a name lookup each
        // time; nothing is cached here.
        return c.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 157), c.getPackageName());
    }

    public static int getDrawableId(Context c, String name) {
        return c.getResources().getIdentifier(name, ByteCodec.decode(new byte[]{}, 229), c.getPackageName());
    }

    public static int getId(Context c, String name) {
        return c.getResources().getIdentifier(name, ByteCodec.decode(new byte[]{}, 254), c.getPackageName());
    }

    public static int getLayoutId(Context c, String name) {
        return c.getResources().getIdentifier(name, ByteCodec.decode(new byte[]{}, 33), c.getPackageName());
    }

    public static int getRawId(Context c, String name) {
        return c.getResources().getIdentifier(name, StringDecryptor.decryptString(new byte[]{}, 131), c.getPackageName());
    }

    public static int getStringId(Context c, String name) {
        return c.getResources().getIdentifier(name, ByteCodec.decode(new byte[]{}, 178), c.getPackageName());
    }

    public static int getStyleId(Context c, String name) {
        return c.getResources().getIdentifier(name, ByteCodec.decode(new byte[]{}, 157), c.getPackageName());
    }
}
