/*
 * Carries a load error code, with -1 as the default; only code 0 also gets a message, and other
 * codes leave it null.
 */
package com.vivo.unionsdk.request;

import app.codec.ByteCodec;

public class DataLoadError {
    private String message;
    private int errorCode = -1;

    public DataLoadError(int code) {
        errorCode = code;
        if (0 == code)
            message = ByteCodec.decode(new byte[]{}, 49);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
