package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

/** One entry of the ad config's item list; no member of it is read. */
public class ItemInfo implements Serializable {
    public ItemInfo(JSONObject json) {
    }
}
