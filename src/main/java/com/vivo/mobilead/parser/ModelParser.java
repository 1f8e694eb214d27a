/*
 * Unwraps a model response. On status 1 it takes a nested JSON object and hands it to
 * ModelManager.parseModel, returning whatever that produces. Other statuses become an
 * AdRequestException from ErrorMessages, rethrown undeclared through sneakyThrow.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ModelManager;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class ModelParser extends ResponseParser {

    @Override
    public Object parse(JSONObject jsonObject) {
        try {
            // Null input returns null rather than an error; ResponseParser.execute already rejects
            // null before parse is reached.
            if (jsonObject != null) {
                int code = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 109), jsonObject);
                String msg = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 217), jsonObject);
                if (code == 1) {
                    JSONObject modelJson = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[]{}, 95), jsonObject);

                    // Logs one of two fixed messages depending on whether the nested object was
                    // found; a missing object is still passed on to parseModel below.
                    VADLog.d(modelJson == null
                            ? StringDecryptor.decrypt(new byte[]{81, 68, 82, 71, 74, 49, 77, 50, 85, 83, 104, 108, 66,
                            71, 111, 76, 98, 65, 108, 55, 10}, 19)
                            : StringDecryptor.decrypt(new byte[]{53, 112, 76, 103, 103, 102, 87, 81, 57, 52, 55, 68,
                            111, 115, 121, 116, 121, 113, 47, 100, 10}, 181), modelJson == null
                            ? ByteCodec.decode(new byte[]{}, 123)
                            : ByteCodec.decode(new byte[]{}, 238));
                    return ModelManager.getInstance().parseModel(modelJson);
                } else {
                    throw new AdRequestException(ErrorMessages.parseLevel(code), ErrorMessages.getMessage(code, msg));
                }
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
