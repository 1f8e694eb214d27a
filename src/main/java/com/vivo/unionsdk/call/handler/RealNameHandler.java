/*
 * Passes a call to the client's real-name lookup and turns either callback outcome into a string
 * map that goes to the call's own SdkCallback.
 */
package com.vivo.unionsdk.call.handler;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class RealNameHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, final SdkCall call) {
        // The call's context must be an Activity. Any other type throws ClassCastException before
        // the lookup starts.
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean realNameCertified, int sex) {
                Map<String, String> result = new HashMap<String, String>();
                // Every value is stored as text: a marker set to "true", the certification flag,
                // and sex in decimal (for example, 1 becomes "1").
                result.put(ByteCodec.decode(new byte[]{}, 203), String.valueOf(true));
                result.put(ByteCodec.decode(new byte[]{}, 206), String.valueOf(realNameCertified));
                result.put(StringDecryptor.decryptString(new byte[]{}, 179), String.valueOf(sex));
                call.getCallback().onSdkResult(result);
            }
            @Override
            public void onGetRealNameInfoFailed() {
                // On failure the map holds only one entry, set to "true". The certification and
                // sex entries are absent.
                Map<String, String> result = new HashMap<String, String>();
                result.put(StringDecryptor.decryptString(new byte[]{}, 98), String.valueOf(true));
                call.getCallback().onSdkResult(result);
            }
        });
    }
}
