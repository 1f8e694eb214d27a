/*
 * Fallback handler: it ignores the client and only logs an error-level message, built from a
 * decoded prefix followed by the call's name.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class LogCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, SdkCall call) {
        String log = StringDecryptor.decryptString(new byte[]{}, 86) + call.getCall();
        LOG.e(ByteCodec.decode(new byte[]{}, 208), log);
    }
}
