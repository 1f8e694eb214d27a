/*
 * Holds two separate outcomes: isSuccess reads the inherited response code, where only 0 counts,
 * while passed is its own flag, false until setPassed is called.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.DataResult;

/** The channel-check server's answer: whether the channel passed, and its message. */
public class ChannelCheckResult extends DataResult {
    private String message;
    private boolean passed;

    public boolean isSuccess() {
        return getCode() == 0;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
