/*
 * Asks the server for a plugin update and reports the outcome to a listener. The constructor
 * builds the request once, with the ad type, the position and the URL-encoded current plugin
 * version as parameters and StringResponseParser as its parser. call sends the request, reparses
 * the returned string and passes a nested data object to onSuccess. A request error goes to
 * onFailure with its message and code.
 */
package com.vivo.mobilead.task;

import android.net.Uri;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.parser.StringResponseParser;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.net.EntityRequest;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateTask implements Callable<Void> {

    private final EntityRequest request;
    /**
     * May be null; every callback is guarded, so a null listener just drops the result.
     */
    private PluginInterface.OnPluginUpdateListener listener;

    public PluginUpdateTask( int adType, int position, PluginInterface.OnPluginUpdateListener listener) {

        this.listener = listener;
        //网络请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 93), String.valueOf(adType));
        params.put(StringDecryptor.decrypt(new byte[]{}, 49), String.valueOf(position));
        params.put(StringDecryptor.decrypt(new byte[]{}, 88),
                Uri.encode(String.valueOf(GalbeTecHelper.from().getPluginVersion())));

        request = new EntityRequest(2
                , RequestUrls.PLUGIN_UPDATE_URL, params, null, new StringResponseParser());
    }

    @Override
    public Void call() throws JSONException {


        AdHttpExecutor adHttpExecutor = new AdHttpExecutor(request);

        try {
            // The cast relies on the request's StringResponseParser, which returns a String on
            // success.
            String json = (String) adHttpExecutor.execute();
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 when the field is absent, so only an explicit 1 reaches the
            // listener; any other code, or a missing data object, ends with no callback at all.
            int code = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 31));
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject(ByteCodec.decode(new byte[]{}, 119));
                if (data != null && listener != null) {
                    listener.onSuccess(data.toString());
                }
            }
        } catch (AdRequestException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorMsg(), e.getErrorCode());
            }
        }
        return null;
    }
}
