/*
 * Reads a width, a type and a URL from JSON. For type 2 only, it also reads an array of strings,
 * each turned into an int by ColorUtils2.parseColor and stored as sizes.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorUtils2;

import java.io.Serializable;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class MaterialConfig implements Serializable {
    private int width;
    private String url;
    private int[] sizes;
    private int type;

    public MaterialConfig(JSONObject object) {
        width = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 101), object);
        type = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 9), object);
        url = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 86), object);
        // For any other type, or an absent or empty array, sizes stays null unless setSizes
        // supplies one later.
        if (type == 2){
            List<String> temp = JsonParserUtil.getStringArray(ByteCodec.decode(new byte[]{}, 189), object);
            if (temp != null && !temp.isEmpty()) {
                sizes = new int[temp.size()];
                int count = 0;
                for (String s : temp) {
                    // The array is sized from the list, so count ends at temp.size() and every
                    // slot is filled in list order.
                    sizes[count++] = ColorUtils2.parseColor(s);
                }
            }
        }

    }

    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    public int[] getSizes() {
        return sizes;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }
}
