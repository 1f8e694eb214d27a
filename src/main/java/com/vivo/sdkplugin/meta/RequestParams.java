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

    public boolean enabled = false;

    private String tag;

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
        if (!TextUtils.isEmpty(tag)) {
            map.put(ByteCodec.decode(new byte[]{}, 145), tag);
        }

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

    @Override
    public String toString() {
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
