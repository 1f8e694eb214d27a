package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;

import java.io.File;

/** The remote source of the ad plugin: query for a newer plugin, download it, take the installed one. */
public interface a_2 {
    void a(int flag, c cb);

    File a(Context context, f info, b cb);

    void a(f info);
}
