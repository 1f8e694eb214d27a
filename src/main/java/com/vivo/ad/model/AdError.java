/*
 * Carries a failed ad load to a callback such as NativeAdListener.onNoAD. The request id, token
 * and show-priority array are fixed at construction. The error code, message, sub-code and
 * sub-message can still be changed through setters.
 */
package com.vivo.ad.model;

/** An ad-load failure: code and message, the request it belongs to, and the server's sub-code. */
public class AdError {
    private int errorCode;
    private String errorMsg;
    private final String requestId;
    private final String token;
    /**
     * Null when the four-argument constructor is used, so readers must check it before indexing.
     */
    private final int[] showPriority;
    private String adId;
    /**
     * Stays 0, and subMsg stays null, until their setters are called.
     */
    private int subCode;
    private String subMsg;

    public AdError(int errorCode, String errorMsg, String requestId, String token) {
        this(errorCode, errorMsg, requestId, token, null);
    }

    public AdError(int errorCode, String errorMsg, String requestId, String token, int[] showPriority) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
        this.token = token;
        this.showPriority = showPriority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Hands back the array this object holds rather than a copy, so a write to it is seen by every
     * other holder.
     */
    public int[] getShowPriority() {
        return showPriority;
    }

    public String getADID() {
        return adId;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }
}
