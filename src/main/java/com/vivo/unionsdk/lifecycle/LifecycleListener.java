package com.vivo.unionsdk.lifecycle;

/** Told each lifecycle state the game reaches (1 SDK started, 2 initialised, 3-7 foreground and background). */
public interface LifecycleListener {
    void onStateChanged(int state);
}
