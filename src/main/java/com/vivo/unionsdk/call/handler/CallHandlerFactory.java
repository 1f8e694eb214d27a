/*
 * Chooses the handler for an SdkCall by comparing the call's name with one string from
 * ByteCodec.decode: a match gets RealNameHandler, and any other name gets LogCallHandler.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.template.SdkCall;

import app.codec.ByteCodec;

public class CallHandlerFactory {

    public static CallHandler create(SdkCall sdkCall) {
        CallHandler handler;
        String callName = sdkCall.getCall();
        // equals is called on the call name, so a null name throws NullPointerException here.
        if (callName.equals(ByteCodec.decode(new byte[]{}, 195))) {
            handler = new RealNameHandler();
        } else {
            handler = new LogCallHandler();
        }
        return handler;
    }
}
