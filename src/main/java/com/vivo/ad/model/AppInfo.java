/*
 * Holds an app's package name, display name, developer and permission page link. Each is read as a
 * string from one JSON object at construction and returned unchanged by the getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.webview.JsonParserUtil;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AppInfo implements Serializable {
    private String packageName;
    private String appName;
    private String developer;
    private String permissionUrl;

    /**
     * The four keys come from ByteCodec and StringDecryptor calls; nothing is validated, so any
     * field holds whatever the parser returns for an absent key.
     */
    public AppInfo(JSONObject object) {
        this.packageName = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 175), object);
        this.appName = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 32), object);
        this.developer = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 217), object);
        this.permissionUrl = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 3), object);
    }

    public String getDeveloper() {
        return this.developer;
    }

    public String getPermissionUrl() {
        return this.permissionUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getAppName() {
        return this.appName;
    }
}
