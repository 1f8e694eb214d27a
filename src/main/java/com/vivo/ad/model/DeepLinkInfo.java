package com.vivo.ad.model;

import java.io.Serializable;

/** A deep-link page of an ad: whether it is used, and its address. */
public class DeepLinkInfo implements Serializable {
    private boolean enabled;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }
}
