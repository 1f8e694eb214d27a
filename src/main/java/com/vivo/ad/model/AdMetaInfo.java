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
}
