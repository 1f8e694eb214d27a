package com.vivo.unionsdk.request;

/** A parsed server answer: its result code and its data. */
public class DataResult {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
