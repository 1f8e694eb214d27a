package com.vivo.mobilead.model;

/** An SDK failure: a message and a code. */
public class GalbeTecError {

    private final String msg;
    private final int code;

    public GalbeTecError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
