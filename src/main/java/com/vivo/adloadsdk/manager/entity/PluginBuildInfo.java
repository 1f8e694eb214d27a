package com.vivo.adloadsdk.manager.entity;

import org.json.JSONObject;

/** Info on one ad plugin build: id, version, size, md5, channel, local file and url, and when to check again. */
public class PluginBuildInfo {
    public int id;
    public String version;
    public long size;
    public String md5;
    public String channel;
    public String path;
    public String url;
    private long nextCheckTime;

    public void setId(int id) {
        this.id = id;
    }

    /** Fills the build info from the update server's JSON answer. */
    public void parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            this.version = json.optString("version", this.version);
            this.size = json.optLong("size", this.size);
            this.md5 = json.optString("md5", this.md5);
            this.channel = json.optString("channel", this.channel);
            this.path = json.optString("path", this.path);
            this.url = json.optString("url", this.url);
            this.nextCheckTime = System.currentTimeMillis() + json.optLong("interval", 0L);
        } catch (Exception ex) {
            this.nextCheckTime = System.currentTimeMillis();
        }
    }

    public long getNextCheckTime() {
        return nextCheckTime;
    }
}
