package com.vivo.sdkplugin.callback;

/** Told the result code that the vivo service sent back for a command (0 is success). */
public interface ResultCallback {
    void onResult(int code);
}
