/*
 * Holds display settings with Java-side defaults and can fill them from a string map: the map
 * constructor matches each key against fifteen known names and hands the value, parsed to int or
 * float where needed, to a native setter, while any other key goes with its raw value to oO0o0.
 * The remaining native methods return strings, ints, floats or maps, and DialogConfigMap calls
 * sixteen of those getters to turn an instance back into text. The static initialiser runs on
 * first use of the class, before any constructor or static method here executes.
 */
package adsdk.core.request.banner;

import android.support.util.krPFq;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import com.shared.config.source.ConfigSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings filled from key-value pairs; the accessors are implemented natively.
 */
public class DialogConfig {
    /**
     * Field initialisers run before either constructor body, so every instance starts from these
     * defaults before the map constructor makes any setter call.
     */
    public int versionCode = 1;
    public int mode = 0;
    public int sortOrder = -1;
    public String label = "";
    public int offset = 0;
    public String summary = "";
    public String iconUrl = "";
    public int gravity = -4;
    public String footer = "";
    public String title = "";
    public String author = "";
    public int count = 0;
    public float rating = 0.0F;
    public float scale = 1.0F;
    public String language = "";
    public String region = "";
    /**
     * Created per instance, so no two configs share this map.
     */
    public HashMap<String, String> extras = new HashMap<>();

    static {
        // Runs once when the class is initialised, which the language guarantees happens before
        // the first instance is built or any static method is called.
        krPFq.classes3Init0(259);
    }

    /**
     * Leaves every field at its declared default and calls no native code.
     */
    public DialogConfig() {
    }

    /**
     * Constructor that builds config from a map of key-value pairs
     */
    public DialogConfig(HashMap<String, String> configMap) {
        // Process each entry in the config map
        for (Map.Entry<String, String> entry : configMap.entrySet()) {
            // Entries are applied in HashMap iteration order, which is unspecified, so no order
            // between the setter calls below is guaranteed.
            String key = entry.getKey();
            String value = entry.getValue();

            // A HashMap may hold a null key or value; such entries are skipped here before
            // hashCode or parsing could throw a NullPointerException.
            if (key == null || value == null) {
                continue;
            }

            // Match the key against the known keys; unknown keys stay -1
            int index;
            // Two-stage match: the hashCode picks at most one candidate case, then equals against
            // the string returned by the decoder call confirms it, so a different key that only
            // shares the hash still ends at -1. A key whose hash is none of the fifteen constants
            // goes straight to default and keeps -1.
            switch (key.hashCode()) {
                case -1349088399:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 199)) ? 0 : -1;
                    break;
                case -1067372129:
                    index = key.equals(ByteCodec.decode(new byte[]{}, 154)) ? 1 : -1;
                    break;
                case -934964668:
                    index = key.equals(ByteCodec.decode(new byte[]{}, 208)) ? 2 : -1;
                    break;
                case -859355419:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 150)) ? 3 : -1;
                    break;
                case -787923275:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 89)) ? 4 : -1;
                    break;
                case -787902631:
                    index = key.equals(ByteCodec.decode(new byte[]{}, 54)) ? 5 : -1;
                    break;
                case -787406846:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 170)) ? 6 : -1;
                    break;
                case -619304987:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 226)) ? 7 : -1;
                    break;
                case -516318940:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 229)) ? 8 : -1;
                    break;
                case -266011147:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 29)) ? 9 : -1;
                    break;
                case 106442723:
                    index = key.equals(ByteCodec.decode(new byte[]{}, 49)) ? 10 : -1;
                    break;
                case 273184065:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 117)) ? 11 : -1;
                    break;
                case 722137681:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 222)) ? 12 : -1;
                    break;
                case 1356282241:
                    index = key.equals(StringDecryptor.decryptString(new byte[]{}, 148)) ? 13 : -1;
                    break;
                case 1359712126:
                    index = key.equals(ByteCodec.decode(new byte[]{}, 247)) ? 14 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }

            // Apply configuration based on key
            switch (index) {
                // Indexes 3, 6, 7, 13 and 14 go through Integer.parseInt and 8 and 11 through
                // Float.parseFloat, the rest pass the string unchanged. A value "12" becomes 12,
                // but "12.5" or "abc" for an int key throws NumberFormatException, which is not
                // caught and ends the constructor with earlier entries already applied.
                case 0:
                    O0o0OO0(value);
                    break;
                case 1:
                    oooOo0(value);
                    break;
                case 2:
                    OooOO0(value);
                    break;
                case 3:
                    OO0O0OO(Integer.parseInt(value));
                    break;
                case 4:
                    o0OOO0oo(value);
                    break;
                case 5:
                    O0ooO0O0(value);
                    break;
                case 6:
                    oo0ooOO(Integer.parseInt(value));
                    break;
                case 7:
                    ooO0OOo0(Integer.parseInt(value));
                    break;
                case 8:
                    oooOO0(Float.parseFloat(value));
                    break;
                case 9:
                    OooO0oo(value);
                    break;
                case 10:
                    oOo0o(value);
                    break;
                case 11:
                    oooOOOO(Float.parseFloat(value));
                    break;
                case 12:
                    oOOO(value);
                    break;
                case 13:
                    OOOOooO0(Integer.parseInt(value));
                    break;
                case 14:
                    ooOOOOOO(Integer.parseInt(value));
                    break;
                default:
                    // Every unmatched key, including one that passed the hash test but failed
                    // equals, is handed on with its unparsed value rather than dropped.
                    oO0o0(key, value);
                    break;
            }
        }
    }

    public static native HashMap<String, String> ooooO(DialogConfig config);

    public native String O0OOo0o();

    public native String O0Oooo();

    public native void O0o0OO0(String value);

    public native void O0ooO0O0(String value);

    public native String O0ooO0oo();

    public native HashMap<String, String> O0ooooO0();

    public native void OO0O0OO(int value);

    public native void OOOOooO0(int value);

    public native String OOo0OO();

    public native String OOo0o0OO();

    public native float OOo0o0o();

    public native String OOooOO();

    public native void OooO0oo(String value);

    public native void OooOO0(String value);

    public native int o0O0OO();

    public native String o0O0OOO0();

    public native String o0OO0O0();

    /**
     * The only member taking a ConfigSource; the map constructor never calls it, so a source's
     * values apply only when a caller invokes it directly.
     */
    public native void o0OOO(ConfigSource source);

    public native void o0OOO0oo(String value);

    public native int o0OOOo0();

    public native int o0Oooo();

    public native int o0o0o();

    /**
     * Receives each key the constructor could not match, together with its raw string value.
     */
    public native void oO0o0(String key, String value);

    public native void oOOO(String value);

    public native void oOo0o(String value);

    public native float oo0O0OO();

    public native int oo0Ooo();

    public native void oo0ooOO(int value);

    public native void ooO0OOo0(int value);

    public native void ooOOOOOO(int value);

    public native void oooOO0(float value);

    public native void oooOOOO(float value);

    public native void oooOo0(String value);

    public native int ooooo0OO();
}
