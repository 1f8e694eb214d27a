/*
 * Checks a response's status and, on success, returns the whole response re-serialized as a string
 * rather than any part of it. Before checking, it logs the full response and then the status with
 * its message. A status other than 1 becomes an AdRequestException from ErrorMessages, rethrown
 * undeclared.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;

import org.json.JSONObject;

public class StringResponseParser extends ResponseParser {

    @Override
    public Object parse(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                VADLog.d(ByteCodec.decode(new byte[]{}, 43), (ByteCodec.decode(new byte[]{}, 136)) + jsonObject);
                int code = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 88), jsonObject);
                String msg = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 52), jsonObject);
                VADLog.d(ByteCodec.decode(new byte[]{}, 240),
                        (ByteCodec.decode(new byte[]{}, 34)) + code + ByteCodec.decode(new byte[]{}, 38) + msg);
                if (code == 1) {
                    // Callers such as PluginUpdateTask parse this string again to read nested
                    // fields.
                    return jsonObject.toString();
                } else {
                    throw new AdRequestException(ErrorMessages.parseLevel(code), ErrorMessages.getMessage(code, msg));
                }
            }
            // Reached only for null input, which execute already rejects.
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
