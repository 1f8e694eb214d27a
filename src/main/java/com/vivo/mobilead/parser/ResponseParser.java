/*
 * Base for response parsers: execute rejects a null response with error 402123 and otherwise hands
 * it to the subclass's parse.
 */
package com.vivo.mobilead.parser;

import app.codec.StringDecryptor;

import com.vivo.mobilead.net.AdRequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser extends Constants {

    public Object execute(JSONObject jsonObject) throws AdRequestException, JSONException {
        if (jsonObject != null) {
            return parse(jsonObject);
        } else {
            throw new AdRequestException(402123, StringDecryptor.decrypt(new byte[]{}, 200));
        }
    }

    /**
     * Each subclass picks its own result type, and callers cast it.
     */
    public abstract Object parse(final JSONObject jsonObject) throws JSONException;
}
