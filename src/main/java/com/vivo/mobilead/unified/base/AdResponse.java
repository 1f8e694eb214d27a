package com.vivo.mobilead.unified.base;

/** The server's answer to a slot request: the ad type to load, its result code, timeout and orientation. */
public class AdResponse {
    public int adType;
    public int resultCode;
    private String timeout;
    private boolean landscape;

    public AdResponse(int adType, int resultCode, String timeout, boolean landscape) {
        this.adType = adType;
        this.resultCode = resultCode;
        this.timeout = timeout;
        this.landscape = landscape;
    }

    public String getTimeout() {
        return timeout;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
