package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

/** The ad's extra-config block; no member of it is read. */
public class ExtraConfig implements Serializable {
    public ExtraConfig(JSONObject json) {
    }
}
