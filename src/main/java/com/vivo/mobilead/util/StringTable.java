/*
 * Builds one shared lookup table of string pairs when the class is initialized. Each key and each
 * value comes from its own call to ByteCodec.decode or StringDecryptor.decryptString, given a byte
 * array and an integer. The static block runs once, before the first use of mapping, and makes
 * thirty-nine put calls in source order. Other code reads the pairs through the public static
 * field, since the class offers no lookup method.
 */
package com.vivo.mobilead.util;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class StringTable {

    // Pairs of encoded strings, decoded once when the class is loaded.
    public static HashMap<String, String> mapping;

    static {
        // The map must exist before the first put. If any decoder call throws here, class
        // initialization fails, and later uses of the class raise NoClassDefFoundError.
        mapping = new HashMap<String, String>();
        // Key and value are decoded independently, and one pair may mix the two decoders. Changing
        // the method or the integer on one side affects only that side of the pair.
        mapping.put(ByteCodec.decode(new byte[]{}, 75), StringDecryptor.decryptString(new byte[]{}, 138));
        mapping.put(ByteCodec.decode(new byte[]{}, 230), ByteCodec.decode(new byte[]{}, 112));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 40));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 160), StringDecryptor.decryptString(new byte[]{}, 170));
        mapping.put(ByteCodec.decode(new byte[]{}, 59), ByteCodec.decode(new byte[]{}, 39));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 31), StringDecryptor.decryptString(new byte[]{}, 253));
        mapping.put(ByteCodec.decode(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 239));
        mapping.put(ByteCodec.decode(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 187));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 89), StringDecryptor.decryptString(new byte[]{}, 26));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 64), ByteCodec.decode(new byte[]{}, 8));
        mapping.put(ByteCodec.decode(new byte[]{}, 209), StringDecryptor.decryptString(new byte[]{}, 246));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 187), ByteCodec.decode(new byte[]{}, 216));
        mapping.put(ByteCodec.decode(new byte[]{}, 253), StringDecryptor.decryptString(new byte[]{}, 197));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 124), StringDecryptor.decryptString(new byte[]{}, 206));
        mapping.put(ByteCodec.decode(new byte[]{}, 12), ByteCodec.decode(new byte[]{}, 83));
        mapping.put(ByteCodec.decode(new byte[]{}, 134), ByteCodec.decode(new byte[]{}, 243));
        mapping.put(ByteCodec.decode(new byte[]{}, 216), ByteCodec.decode(new byte[]{}, 146));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 58));
        mapping.put(ByteCodec.decode(new byte[]{}, 143), StringDecryptor.decryptString(new byte[]{}, 4));
        // The same key call appears again further down. If both calls return equal strings,
        // HashMap.put keeps only the later value, so reordering these lines changes what the map
        // holds.
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 238), StringDecryptor.decryptString(new byte[]{}, 91));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 86), ByteCodec.decode(new byte[]{}, 169));
        mapping.put(ByteCodec.decode(new byte[]{}, 244), StringDecryptor.decryptString(new byte[]{}, 198));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 94), StringDecryptor.decryptString(new byte[]{}, 131));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 181), ByteCodec.decode(new byte[]{}, 23));
        mapping.put(ByteCodec.decode(new byte[]{}, 25), ByteCodec.decode(new byte[]{}, 151));
        mapping.put(ByteCodec.decode(new byte[]{}, 235), StringDecryptor.decryptString(new byte[]{}, 135));
        // This key call is repeated further down. With equal keys, the later put replaces the
        // value stored by this one.
        mapping.put(ByteCodec.decode(new byte[]{}, 40), ByteCodec.decode(new byte[]{}, 58));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 174), StringDecryptor.decryptString(new byte[]{}, 44));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 212), ByteCodec.decode(new byte[]{}, 186));
        mapping.put(ByteCodec.decode(new byte[]{}, 176), ByteCodec.decode(new byte[]{}, 173));
        // Repeats an earlier key call. When the two keys are equal, this put overwrites the value
        // stored there.
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 238), StringDecryptor.decryptString(new byte[]{}, 182));
        mapping.put(ByteCodec.decode(new byte[]{}, 47), StringDecryptor.decryptString(new byte[]{}, 96));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 88), ByteCodec.decode(new byte[]{}, 62));
        mapping.put(ByteCodec.decode(new byte[]{}, 97), StringDecryptor.decryptString(new byte[]{}, 255));
        // Repeats an earlier key call. With equal keys, this later value is the one that survives.
        mapping.put(ByteCodec.decode(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 11));
        mapping.put(ByteCodec.decode(new byte[]{}, 125), StringDecryptor.decryptString(new byte[]{}, 176));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 229));
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 227), StringDecryptor.decryptString(new byte[]{}, 129));
        // After this final put the table is complete. It has at most thirty-nine entries, and
        // fewer whenever keys coincide.
        mapping.put(StringDecryptor.decryptString(new byte[]{}, 56), StringDecryptor.decryptString(new byte[]{}, 44));
    }
}
