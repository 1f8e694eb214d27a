package com.vivo.mobilead.net;

/** A failed ad-server request: the error code the SDK reports and its message. */
public class AdRequestException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public AdRequestException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
