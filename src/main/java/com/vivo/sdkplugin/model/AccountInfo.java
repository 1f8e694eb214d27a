/*
 * Holds the fields of one server answer. Each field has its own setter and is stored as given,
 * with no checks. An int never set stays 0 and a string stays null, so a missing value looks the
 * same as a zero one. Extending DataResult lets the answer travel as a request result.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.request.DataResult;

/** The account info that the account server answers (parsed by AccountInfoParser). */
public class AccountInfo extends DataResult {
    private int code;
    private String message;
    private int type;
    private String name;
    private String token;
    private int level;
    private int flag;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
