package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/** One permission an advertised app asks for: its name and what it is for. */
public class Permission implements Serializable {
    private final String title;
    private final String describe;

    public Permission(JSONObject json) {
        title = JsonParserUtil.getString("title", json);
        describe = JsonParserUtil.getString("describe", json);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
