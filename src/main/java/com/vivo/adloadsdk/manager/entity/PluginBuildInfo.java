package com.vivo.adloadsdk.manager.entity;

import org.json.JSONObject;

/** Info on one ad plugin build: id, version, size, md5, channel, local file and url, and when to check again. */
public class PluginBuildInfo {
    public int a;
    public String c;
    public long d;
    public String e;
    public String h;
    public String k;
    public String m;
    private long nextCheckTime;

    public void a(int id) {
        this.a = id;
    }

    /** Fills the build info from the update server's JSON answer. */
    public void f(String data) {
        try {
            JSONObject json = new JSONObject(data);
            this.c = json.optString("version", this.c);
            this.d = json.optLong("size", this.d);
            this.e = json.optString("md5", this.e);
            this.h = json.optString("channel", this.h);
            this.k = json.optString("path", this.k);
            this.m = json.optString("url", this.m);
            this.nextCheckTime = System.currentTimeMillis() + json.optLong("interval", 0L);
        } catch (Exception ex) {
            this.nextCheckTime = System.currentTimeMillis();
        }
    }

    public long h() {
        return nextCheckTime;
    }
}
