package com.vivo.unionsdk.request;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a server answer into a DataResult. */
public abstract class DataParser {

    public abstract DataResult parseData(JSONObject json) throws JSONException;

    /** Whether the answer is taken whatever its result code. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
