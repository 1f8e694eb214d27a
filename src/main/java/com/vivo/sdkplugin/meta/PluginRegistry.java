package com.vivo.sdkplugin.meta;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PluginRegistry {
    private static PluginRegistry sInstance;
    private Context context;
    private String currentPackage;
    private HashMap<String, String> packageToPlugin = new HashMap<>();
    private HashMap<String, RequestParams> plugins = new HashMap<>();

    private PluginRegistry() {
    }

    public static synchronized PluginRegistry getInstance() {
        PluginRegistry pluginRegistry;
        synchronized (PluginRegistry.class) {
            if (sInstance == null) {
                sInstance = new PluginRegistry();
            }
            pluginRegistry = sInstance;
        }
        return pluginRegistry;
    }

    public RequestParams getPlugin(String str) {
        return this.plugins.get(str);
    }

    public void setCurrentPackage(String str) {
        this.currentPackage = str;
    }

    public String getCurrentPackage() {
        return this.currentPackage;
    }

    public void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    public void register(String str, RequestParams requestParams, RequestParams requestParams2) {
        String message = ByteCodec.decode(new byte[]{}, 216) + str + ByteCodec.decode(new byte[]{}, 37)
                + this.context.getPackageName();
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 203), message);
        if (this.context.getPackageName().equals(str)) {
            synchronized (this.plugins) {
                this.plugins.put(requestParams.getSdkId(), requestParams);
                if (requestParams2 != null) {
                    this.plugins.put(requestParams2.getSdkId(), requestParams2);
                }
            }
            this.packageToPlugin.put(str, requestParams.getSdkId());
        }
    }

    public void unregister(String str, int flags) {
        this.packageToPlugin.remove(str);
    }

    public RequestParams getPluginByPackage(String str) {
        if (!TextUtils.isEmpty(str) && this.packageToPlugin.size() > 0) {
            String pluginKey = this.packageToPlugin.get(str);
            if (TextUtils.isEmpty(pluginKey)) {
                return null;
            }
            return this.plugins.get(pluginKey);
        }
        return null;
    }
}
