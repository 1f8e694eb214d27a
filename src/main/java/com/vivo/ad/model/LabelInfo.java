package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;


import org.json.JSONObject;

/** A server label block with its status; status 1 marks it as checked (AdModel.isValidated). */
public class LabelInfo implements Serializable {
    private int status;

    public LabelInfo(JSONObject json) {
        status = JsonParserUtil.getInt("status", json, 0);
    }

    public int getStatus() {
        return status;
    }
}
