/*
 * Extends PluginMeta with an enabled flag, an optional tag and account fields, and converts to and
 * from string maps. toMap writes the flag as "1" or "0" and the tag only when it is non-empty,
 * then lets fillMap add the inherited fields. fromMap sets the flag and tag from the map, then has
 * PluginMeta.fromMap fill the rest. A non-empty plugin package makes the instance valid and serves
 * as its id. Otherwise getId falls back to sdkId, which the open-id accessors read and write.
 */
package com.vivo.sdkplugin.meta;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 封装了其他数据信息
 */
public class RequestParams extends PluginMeta {

    /**
     * Defaults to false; fromMap changes it only when the map holds a non-empty value.
     */
    public boolean enabled = false;

    private String tag;

    /**
     * sdkId alone does not make an instance valid, even though getId can fall back to it.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(pluginPackage);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 转化为Map键值对
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();

        // enabled
        map.put(StringDecryptor.decode(new byte[]{}, 219), String.valueOf(this.enabled ? 1 : 0));

        // tag
        String tag = this.tag;
        // A null or empty tag is left out of the map rather than written as an empty value.
        if (!TextUtils.isEmpty(tag)) {
            map.put(ByteCodec.decode(new byte[]{}, 145), tag);
        }

        // fillMap runs last, so if it writes a key already put here, HashMap keeps its value.
        fillMap(map);
        return map;
    }

    public String getId() {
        if (!TextUtils.isEmpty(this.pluginPackage)) {
            return this.pluginPackage;
        } else {
            return this.sdkId;
        }
    }

    public static RequestParams fromMap(Map<String, String> rawMap) {
        // check params
        if (rawMap == null || rawMap.size() <= 0) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 117), StringDecryptor.decode(new byte[]{}, 122));
            return null;
        }

        RequestParams requestParams = new RequestParams();

        // enabled
        final String strEnabled = rawMap.get(ByteCodec.decode(new byte[]{}, 75));
        if (!TextUtils.isEmpty(strEnabled)) {
            // Only the exact text "1" gives true; "true" or "0" both give false.
            requestParams.setEnabled(String.valueOf(1).equals(strEnabled));
        }

        // tag
        String tag = rawMap.get(ByteCodec.decode(new byte[]{}, 10));
        if (!TextUtils.isEmpty(tag)) {
            requestParams.setTag(tag);
        }

        // filling...
        PluginMeta.fromMap(rawMap, requestParams);
        return requestParams;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    // Account details the union SDK reads and writes; the open id is the sdk id the registry keys by.
    private String userName;
    private String authCode;
    private String authToken;
    private String packageName;
    private String nickname;
    private String extUid;
    private String parentId;
    private String parentPackage;

    /**
     * The open id lives in the inherited sdkId, so setting it also changes getId while
     * pluginPackage is empty.
     */
    public String getOpenId() { return sdkId; }
    public void setOpenId(String openId) { this.sdkId = openId; }
    public String getName() { return userName; }
    public String getAccountName() { return userName; }
    /**
     * Uses userName when nickname is null or empty.
     */
    public String getDisplayName() { return TextUtils.isEmpty(nickname) ? userName : nickname; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getAuthToken() { return authToken; }
    public String getToken() { return authToken; }
    public void setAuthToken(String authToken) { this.authToken = authToken; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getNickname() { return nickname; }
    public String getExtUid() { return extUid; }
    public String getParentId() { return parentId; }
    public String getParentPackage() { return parentPackage; }

    @Override
    public String toString() {
        // In debug builds it shows sdkId, pluginPackage, channel, enabled and appName; otherwise
        // it uses the superclass text.
        if (LOG.DEBUG) {
            return StringDecryptor.decode(new byte[]{}, 111) + sdkId +
                    StringDecryptor.decode(new byte[]{}, 161) + pluginPackage +
                    ByteCodec.decode(new byte[]{}, 197) + channel +
                    StringDecryptor.decode(new byte[]{}, 254) + enabled +
                    ByteCodec.decode(new byte[]{}, 9) + appName +
                    ByteCodec.decode(new byte[]{}, 10);
        } else {
            return super.toString();
        }
    }
}
