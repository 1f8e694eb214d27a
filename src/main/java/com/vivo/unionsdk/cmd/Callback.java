package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The handler of one command the vivo app sends back: registered with CommandClient under its
 * command id, it gets the command's JSON arguments and runs doExec.
 */
public abstract class Callback {
    private final int commandId;
    private final Map<String, String> params = new HashMap<>();

    protected Callback(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    public abstract void doExec(Context context, boolean isOnline);

    public String getParam(String key) {
        return params.get(key);
    }

    /** Reads the arguments and runs the handler. */
    public void exec(Context context, String json, boolean isOnline) {
        params.clear();
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, obj.optString(key));
            }
        } catch (Exception ignored) {
        }
        doExec(context, isOnline);
    }
}
