/*
 * Holds the options a caller sets for one ad slot: values go into a Builder, and build() copies
 * them into a new AdParams whose fields, apart from videoPolicy, are final. Loaders read them
 * through the getters, as AdLoaderBase does when it takes positionId as its slotId.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** What a caller asks of one ad slot. Made through {@link Builder}. */
public class AdParams {
    private final String positionId;
    private final String sourceAppend;
    private final Boolean audioFocus;
    private final BackUrlInfo backUrlInfo;
    private final int floorPrice;
    private final String wxAppId;
    private final int adCount;
    private int videoPolicy;

    /**
     * Copies each builder field once, so setter calls made later on the same Builder affect only
     * AdParams built afterwards; videoPolicy is not copied and keeps 0.
     */
    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.sourceAppend = builder.sourceAppend;
        this.audioFocus = builder.audioFocus;
        this.backUrlInfo = builder.backUrlInfo;
        this.floorPrice = builder.floorPrice;
        this.wxAppId = builder.wxAppId;
        this.adCount = builder.adCount;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceAppend() {
        return sourceAppend;
    }

    /** Null when the caller left audio focus unset. */
    public Boolean getAudioFocus() {
        return audioFocus;
    }

    public BackUrlInfo getBackUrlInfo() {
        return backUrlInfo;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** The slot's video play policy (0: the SDK's default). */
    public int getVideoPolicy() {
        return videoPolicy;
    }

    /**
     * Only positionId is required, through the constructor; a setter left uncalled leaves null for
     * the strings and BackUrlInfo, and 0 for floorPrice and adCount.
     */
    public static class Builder {
        private final String positionId;
        private String sourceAppend;
        private Boolean audioFocus;
        private BackUrlInfo backUrlInfo;
        private int floorPrice;
        private String wxAppId;
        private int adCount;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setSourceAppend(String sourceAppend) {
            this.sourceAppend = sourceAppend;
            return this;
        }

        /**
         * The boolean is boxed into audioFocus, so a call with false still yields a non-null
         * Boolean.FALSE; only never calling it leaves null.
         */
        public Builder setAudioFocus(boolean audioFocus) {
            this.audioFocus = audioFocus;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * Each call makes a fresh AdParams from the builder's current values, so one Builder can
         * yield several.
         */
        public AdParams build() {
            return new AdParams(this);
        }
    }
}
