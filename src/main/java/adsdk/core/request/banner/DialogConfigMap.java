/*
 * Builds a string map from a DialogConfig by calling sixteen of its native getters and storing
 * each result as text under a key from a decoder call.
 */
package adsdk.core.request.banner;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import java.util.HashMap;

/**
 * Converts DialogConfig to a Map
 */
public class DialogConfigMap extends HashMap<String, String> {

    /**
     * super() starts an empty map, so it ends with exactly these entries unless two returned keys
     * are equal, in which case the later put replaces the earlier.
     */
    public DialogConfigMap(DialogConfig config) {
        super();
        // Int and float getters pass through String.valueOf, so a float 1.0F is stored as "1.0"
        // and an int -4 as "-4".
        this.put(StringDecryptor.decryptString(new byte[]{}, 230), String.valueOf(config.o0O0OO()));
        this.put(ByteCodec.decode(new byte[]{}, 197), String.valueOf(config.oo0Ooo()));
        this.put(ByteCodec.decode(new byte[]{}, 85), String.valueOf(config.o0o0o()));
        // A String result wrapped in String.valueOf resolves to valueOf(Object), so a null return
        // is stored as the four-character text "null".
        this.put(StringDecryptor.decryptString(new byte[]{}, 235), String.valueOf(config.O0Oooo()));
        this.put(ByteCodec.decode(new byte[]{}, 69), String.valueOf(config.ooooo0OO()));
        this.put(StringDecryptor.decryptString(new byte[]{}, 11), String.valueOf(config.O0OOo0o()));
        // String getters put without conversion store their result unchanged, so a null return
        // stores a null value, which HashMap accepts.
        this.put(StringDecryptor.decryptString(new byte[]{}, 34), config.OOooOO());
        this.put(ByteCodec.decode(new byte[]{}, 57), String.valueOf(config.o0Oooo()));
        this.put(ByteCodec.decode(new byte[]{}, 214), config.o0O0OOO0());
        this.put(StringDecryptor.decryptString(new byte[]{}, 203), String.valueOf(config.OOo0o0OO()));
        this.put(StringDecryptor.decryptString(new byte[]{}, 138), config.OOo0OO());
        this.put(ByteCodec.decode(new byte[]{}, 156), String.valueOf(config.o0OOOo0()));
        this.put(StringDecryptor.decryptString(new byte[]{}, 100), String.valueOf(config.OOo0o0o()));
        this.put(StringDecryptor.decryptString(new byte[]{}, 68), String.valueOf(config.oo0O0OO()));
        this.put(StringDecryptor.decryptString(new byte[]{}, 228), config.O0ooO0oo());
        this.put(StringDecryptor.decryptString(new byte[]{}, 200), config.o0OO0O0());
    }
}
