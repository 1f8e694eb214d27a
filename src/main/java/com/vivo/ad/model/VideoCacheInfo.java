package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

/** The ad's video-cache block; no member of it is read. */
public class VideoCacheInfo implements Serializable {
    public VideoCacheInfo(JSONObject json) {
    }
}
