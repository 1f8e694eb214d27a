package com.vivo.mobilead.nnative;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/** Looks up the hot area and jump parameters of a tapped native view. */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The request parameters as they are sent. Their signing is the native library's, which the
     * project does not hold; here they are handed on as they are.
     */
    public HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url) {
        return params;
    }

    /** The hot area a view marks with an Integer tag (as card.AdActionView does with setTag(9)); 0 if none. */
    public int getArea(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    /** The jump parameters a view marks with a String tag; empty if none. */
    public String handlerJump(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof String ? (String) tag : "";
    }
}
