/*
 * Turns a config reply into a DataResult whose data is a Map from config key to value; the Context
 * given to the constructor is not kept.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.codec.ByteCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends DataParser {

    public ConfigParser(Context context) {
    }

    @Override
    public DataResult parseData(JSONObject jsonObject) throws JSONException {
        JSONObject dataObj = jsonObject.getJSONObject(ByteCodec.decode(new byte[] {}, 128));
        String kvString = dataObj.getString(ByteCodec.decode(new byte[] {}, 195));
        // The inner field holds JSON as text, so it is parsed a second time; a missing field or
        // malformed text throws JSONException to the caller.
        JSONObject kvObject = new JSONObject(kvString);
        Map<String, String> cacheMap = new HashMap<>();
        for (Iterator<String> it = kvObject.keys(); it.hasNext();) {
            String key = it.next();
            String value = kvObject.getString(key);
            cacheMap.put(key, value);
        }
        DataResult result = new DataResult();
        result.setData(cacheMap);
        return result;
    }

}
