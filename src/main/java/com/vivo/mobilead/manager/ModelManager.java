package com.vivo.mobilead.manager;

import org.json.JSONObject;

/** Holds the SDK model (configuration) the server sent last. */
public class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    private volatile JSONObject model;

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the server's model data and hands it back; null data leaves the last model in place. */
    public JSONObject parseModel(JSONObject data) {
        if (data != null) {
            model = data;
        }
        return model;
    }
}
