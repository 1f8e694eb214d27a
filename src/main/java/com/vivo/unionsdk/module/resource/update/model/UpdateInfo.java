package com.vivo.unionsdk.module.resource.update.model;

import com.vivo.unionsdk.request.DataResult;

/** A client plugin to download: its address, version, archive digest and key. */
public class UpdateInfo extends DataResult {
    public String url;
    public int version;
    public String digest;
    public String key;
}
