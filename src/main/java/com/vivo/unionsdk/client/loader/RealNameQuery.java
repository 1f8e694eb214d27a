/*
 * Issues an SdkCall by a decoded name with the activity as context. Its string-map result is
 * turned back into a call on the given VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.client.loader;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class RealNameQuery {

    public static void queryRealName(final Activity context, final VivoRealNameInfoCallback callback) {
        SdkCallback sdkCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> value) {
                // The map must not be null, or value.get throws. The flag falls back to false
                // through the given default, and then the failure callback runs.
                boolean isRealInfo = Helpers.stringToBoolean(value.get(ByteCodec.decode(new byte[]{}, 200)), false);
                if (isRealInfo) {
                    boolean isRealNameCertified = Helpers.stringToBoolean(value.get(ByteCodec.decode(new byte[]{}, 199)), false);
                    // Named age here, but it fills the callback's second argument, the one
                    // RealNameHandler takes from sex. It falls back to 0.
                    int age = Helpers.stringToInt(value.get(ByteCodec.decode(new byte[]{}, 220)), 0);
                    callback.onGetRealNameInfoSucc(isRealNameCertified, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        // The result arrives through sdkCallback, so callback is invoked from wherever the SDK
        // delivers onSdkResult, not from this method.
        SdkCall.newCall(StringDecryptor.decryptString(new byte[]{}, 46))
                .withContext(context).setCallback(sdkCallback).call();
    }
}
