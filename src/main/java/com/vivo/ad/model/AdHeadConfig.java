package com.vivo.ad.model;

import org.json.JSONObject;

/** The ad's head block, read as a label with a status. */
public class AdHeadConfig extends LabelInfo {
    public AdHeadConfig(JSONObject json) {
        super(json);
    }
}
