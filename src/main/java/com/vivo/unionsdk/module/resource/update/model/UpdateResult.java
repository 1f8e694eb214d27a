package com.vivo.unionsdk.module.resource.update.model;

/** The update server's answer: whether there is a newer plugin, and which. */
public class UpdateResult extends UpdateInfo {
    public boolean hasUpdate;
    public String hash;
    public String packageName;
}
