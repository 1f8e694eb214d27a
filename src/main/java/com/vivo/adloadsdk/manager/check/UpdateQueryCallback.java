package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;

/** Told the result of a remote plugin update query. */
public interface UpdateQueryCallback {
    void onSuccess(PluginBuildInfo info);

    void onFailure(String msg, int code);
}
