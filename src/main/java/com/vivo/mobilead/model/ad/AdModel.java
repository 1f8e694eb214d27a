package com.vivo.mobilead.model.ad;

/** How a reported ad was bought. */
public enum AdModel {
    DIRECT,
    PARTNER
}
