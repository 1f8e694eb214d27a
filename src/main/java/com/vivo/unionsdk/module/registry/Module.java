package com.vivo.unionsdk.module.registry;

import android.content.Context;

/** A part of the SDK named in the config map, loaded by class name and started with the app context. */
public interface Module {
    void init(Context context);
}
