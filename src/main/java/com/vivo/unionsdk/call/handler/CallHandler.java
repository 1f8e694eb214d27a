package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/** Carries out one kind of SdkCall on the client. */
public interface CallHandler {
    void handle(ISdkClient client, SdkCall call);
}
