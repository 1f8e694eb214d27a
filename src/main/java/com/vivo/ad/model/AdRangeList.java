/*
 * Turns a JSON array of four-number arrays into AdRangeItem rectangles, read in left, top, right,
 * bottom order. Parsing runs once in the constructor, and the result is read through getItems.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRangeList implements Serializable {

    private List<AdRangeItem> items = new ArrayList<AdRangeItem>();

    public AdRangeList(JSONObject jsonObject) {
        JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 95), jsonObject);
        // Any exception, such as an element that is not an array or not a number, is caught and
        // logged; items added before it stay in the list.
        try {
            JSONArray array = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[]{}, 25), jsonObject);
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray itemArray = array.getJSONArray(i);
                    // Inner arrays of any other length are skipped, so [[0,0,100,50],[1,2]] yields
                    // one item.
                    if (itemArray != null && itemArray.length() == 4) {
                        AdRangeItem adRangeItem = new AdRangeItem();
                        adRangeItem.setLeft(itemArray.getInt(0));
                        adRangeItem.setTop(itemArray.getInt(1));
                        adRangeItem.setRight(itemArray.getInt(2));
                        adRangeItem.setBottom(itemArray.getInt(3));
                        items.add(adRangeItem);
                    }
                }
            }
        } catch (Throwable e) {
            VOpenLog.e(StringDecryptor.decrypt(new byte[]{}, 167), StringDecryptor.decrypt(new byte[]{}, 194) + e.getMessage());
        }

    }

    /**
     * Returns the internal list itself, which is empty rather than null when nothing was parsed.
     */
    public List<AdRangeItem> getItems() {
        return items;
    }
}
