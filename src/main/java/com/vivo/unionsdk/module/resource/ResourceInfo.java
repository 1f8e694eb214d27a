/*
 * Holds the description of one downloadable resource and converts it to and from a JSON object
 * string. toJson and fromJson catch every exception and return an empty string or null instead.
 * Callers must check for those values. Ordering compares version numbers only.
 */
package com.vivo.unionsdk.module.resource;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ResourceInfo implements Comparable<ResourceInfo> {

    public String key;
    public int version;
    public int type;
    public String url;
    public String packageName;
    public int size;
    public boolean enabled;

    /**
     * Subtracting versions gives the sign of the ordering: version 5 against 3 yields 2, so this
     * sorts after the argument; a null argument always sorts below this instance.
     */
    @Override
    public int compareTo(ResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            return 1;
        }
        return version - resourceInfo.version;
    }


    public static String toJson(ResourceInfo configInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ByteCodec.decode(new byte[]{}, 204), configInfo.key);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 204), configInfo.version);
            jsonObject.put(StringDecryptor.decrypt(new byte[]{}, 51), configInfo.type);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 99), configInfo.url);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 178), configInfo.packageName);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 254), configInfo.size);
            jsonObject.put(ByteCodec.decode(new byte[]{}, 142), configInfo.enabled);
            return jsonObject.toString();
        } catch (Exception e) {
            // A null configInfo throws on its first field access and also ends here with an empty
            // string.
            return "";
        }
    }

    @Override
    public String toString() {
        // Wraps the JSON form between two decoded strings; when toJson fails, only those two
        // strings appear.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ByteCodec.decode(new byte[]{}, 177));
        stringBuilder.append(toJson(this));
        stringBuilder.append(ByteCodec.decode(new byte[]{}, 113));

        return stringBuilder.toString();
    }

    /**
     * Each field is read with a strict getter, so malformed text, a missing field, or a value that
     * cannot be coerced to the expected type makes the whole parse return null rather than a
     * partly filled object.
     */
    public static ResourceInfo fromJson(String json) {
        try {
            ResourceInfo configInfo = new ResourceInfo();
            JSONObject jsonObject = new JSONObject(json);
            configInfo.key = jsonObject.getString(ByteCodec.decode(new byte[]{}, 21));
            configInfo.version = jsonObject.getInt(StringDecryptor.decrypt(new byte[]{}, 56));
            configInfo.type = jsonObject.getInt(ByteCodec.decode(new byte[]{}, 33));
            configInfo.url = jsonObject.getString(StringDecryptor.decrypt(new byte[]{}, 234));
            configInfo.packageName = jsonObject.getString(StringDecryptor.decrypt(new byte[]{}, 52));
            configInfo.size = jsonObject.getInt(StringDecryptor.decrypt(new byte[]{}, 172));
            configInfo.enabled = jsonObject.getBoolean(ByteCodec.decode(new byte[]{}, 79));
            return configInfo;
        } catch (Exception ex) {
            return null;
        }
    }
}
