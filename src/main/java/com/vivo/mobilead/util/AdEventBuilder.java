/*
 * Mutable value object filled through chained setters, each of which stores its argument and
 * returns this so calls can be strung together; isSuccess and getErrorCode are its only getters.
 */
package com.vivo.mobilead.util;

/** One ad load result handed to an {@link com.vivo.mobilead.listener.AdEventListener}. */
public class AdEventBuilder {
    /**
     * Boxed, so it stays null until a channel is set, while the primitive fields start at false
     * and 0.
     */
    private Integer channel;
    private boolean success;
    private String adId;
    private String token;
    private int[] showPriority;
    private int errorCode;
    private String errorMsg;
    private String adMetaData;

    public AdEventBuilder setChannel(Integer channel) {
        this.channel = channel;
        return this;
    }

    public AdEventBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public AdEventBuilder setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdEventBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public AdEventBuilder setShowPriority(int[] showPriority) {
        // The array reference is stored as given, so later changes the caller makes to that array
        // show through here.
        this.showPriority = showPriority;
        return this;
    }

    public AdEventBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdEventBuilder setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public AdEventBuilder setAdMetaData(String adMetaData) {
        this.adMetaData = adMetaData;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
