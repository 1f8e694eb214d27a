package com.vivo.ad.model;

import java.io.Serializable;


import org.json.JSONObject;

/**
 * A server label block with its status; status 1 marks it as checked (AdModel.isValidated).
 * The status's JSON key is not in the first commit (the SDK's keys are hidden), so it keeps its default.
 */
public class LabelInfo implements Serializable {
    private int status;

    public LabelInfo(JSONObject json) {
    }

    public int getStatus() {
        return status;
    }
}
