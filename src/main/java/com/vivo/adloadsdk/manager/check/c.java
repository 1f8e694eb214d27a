package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.f;

/** Told the result of a remote plugin update query. */
public interface c {
    void a(f info);

    void onFailure(String msg, int code);
}
