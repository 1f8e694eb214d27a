/*
 * Asks the server, through NetworkReporter, whether an app key and package name pass a channel
 * check, and reports the outcome to a ChannelResultCallback as an integer code plus a message. The
 * request sends a two-entry parameter map. The parser turns the JSON reply into a
 * ChannelCheckResult holding a code, a message and a passed flag, and the listener maps that
 * result, or a load failure, to the code.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class DataRequest {

    public static void requestData(String appKey, String packageName, final ChannelInfoManager.ChannelResultCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[] {}, 104), packageName);
        params.put(StringDecryptor.decryptString(new byte[] {}, 84), appKey);
        DataLoadListener requestChannelListener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                // Load failures give -2 when an error with a non-zero code is present, and -1 when
                // the error is null or its code is 0.
                if (error != null && error.getErrorCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                ChannelCheckResult data = (ChannelCheckResult) result;
                if (data.isSuccess()) {
                    // A successful reply gives 1 when passed and 0 when not, so a success with
                    // passed false sends 0 and the server message to the callback.
                    callback.onResult(data.isPassed() ? 1 : 0, data.getMessage());
                } else {
                    callback.onResult(-2, data.getMessage());

                }

            }
        };
        DataParser loginDataParser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject jsonObject) {
                ChannelCheckResult result = new ChannelCheckResult();
                result.setCode(JsonParser.getInt(jsonObject, StringDecryptor.decryptString(new byte[] {}, 116)));
                result.setMessage(JsonParser.getString(jsonObject, ByteCodec.decode(new byte[] {}, 237)));
                result.setPassed(JsonParser.getBoolean(jsonObject, ByteCodec.decode(new byte[] {}, 111)).booleanValue());
                return result;
            }
        };
        NetworkReporter.load(ByteCodec.decode(new byte[] {}, 90), params, requestChannelListener, loginDataParser);

    }

}
