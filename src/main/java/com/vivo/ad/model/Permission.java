package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

/** One permission an advertised app asks for. Its JSON keys are not in the first commit (the SDK's keys are hidden), so nothing is read. */
public class Permission implements Serializable {

    public Permission(JSONObject json) {
    }
}
