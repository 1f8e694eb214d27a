/*
 * Builds a tree of categories from JSON. The JSON constructor reads a name, an icon URL and a
 * link, then recurses into each object of a nested array to build one child per entry, one level
 * per nesting depth. categoryId is never read from JSON; only its setter assigns it. The no-arg
 * constructor leaves every field null for callers that fill the object through setters.
 */
package com.vivo.ad.model;

import com.vivo.ic.webview.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import app.codec.ByteCodec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCategory implements Serializable {
    private ArrayList<AdCategory> children;
    private String categoryId;
    private String iconUrl;
    private String link;
    private String name;

    public AdCategory() {
    }

    public AdCategory(JSONObject json) {
        this.name = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 220), json);
        this.iconUrl = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 25), json);
        this.link = JsonParserUtil.getString(ByteCodec.decodeString(new byte[]{}, 156), json);
        // children stays null, not an empty list, when the array is null or empty, so callers of
        // getChildren must check for null.
        JSONArray array = JsonParserUtil.getJSONArray(ByteCodec.decodeString(new byte[]{}, 133), json);
        if (array != null && array.length() > 0) {
            this.children = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, so children can hold fewer
                // entries than the array; e.g. an array of three items where one is a string
                // yields two children.
                if (obj != null) {
                    this.children.add(new AdCategory(obj));
                }
            }
        }
    }

    public ArrayList<AdCategory> getChildren() {
        return this.children;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setChildren(ArrayList<AdCategory> children) {
        this.children = children;
    }

    public String getLink() {
        return this.link;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }
}
