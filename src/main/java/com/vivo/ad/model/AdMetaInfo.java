package com.vivo.ad.model;

import java.io.Serializable;

/** Free meta data kept beside an ad model. */
public class AdMetaInfo implements Serializable {
    private String metaData = "";

    public String getMetaData() {
        return metaData;
    }

    @Override
    public String toString() {
        return metaData;
    }

    private int adWidth;
    private boolean closeHandled;

    /** The width the ad was requested for. */
    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    /** Whether the ad's close was already handled (reported once). */
    public boolean isCloseHandled() {
        return closeHandled;
    }

    public void setCloseHandled(boolean closeHandled) {
        this.closeHandled = closeHandled;
    }
}
