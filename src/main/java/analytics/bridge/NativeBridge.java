/*
 * Gathers static native entry points that take a Context, string keys, ints and event maps, two of
 * them returning HashMaps built from the given maps. The static block calls classes3Init0 first
 * and only then assigns prefix.
 */
package analytics.bridge;

import android.content.Context;
import android.support.util.krPFq;

import java.util.HashMap;
import java.util.Map;

import app.codec.StringDecryptor;

public class NativeBridge {

    private static long lastTime;
    private static String cachedId = "";
    private static boolean initialized;

    public static final String prefix;

    static {
        krPFq.classes3Init0(40);
        // prefix is a blank final, so this block must assign it exactly once, and other classes
        // see it only after initialization completes.
        prefix = StringDecryptor.decryptString(new byte[]{}, 46);
    }

    public static native void O0Oooo(Context context);

    public static native String ooooO(String key);

    public static native void oo0O0OO(String key, int value);

    public static native void o0OO0O0(String event);

    public static native void OOo0o0o(String event, Map<String, Object> map);

    public static native void ooooo0OO(String value);

    private static native void OOooOO();

    public static native HashMap<String, Object> o0o0o(Map<String, Object> map);

    public static native HashMap<String, Object> O0ooooO0(Map<String, String> map);

    private static native HashMap<String, Object> O0OOo0o(String key, int type);

    public static native void o0OOOo0(String event, Map<String, Object> value);
}
