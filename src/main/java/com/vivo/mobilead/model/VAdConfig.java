package com.vivo.mobilead.model;

/** What the app starts the ad SDK with: its media id. */
public class VAdConfig {
    private final String mediaId;

    public VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
