/*
 * Reports whether a class, whose name comes from StringDecryptor, can be loaded, and caches the
 * answer so the lookup runs only until a result is stored.
 */
package com.galbetec;

import app.codec.StringDecryptor;

/**
 * 插件检测器，负责检测插件是否可用
 */
public class PluginDetector {
    public static volatile Boolean availableCache;

    /**
     * 检测插件是否可用
     *
     * @return true表示插件可用，false表示插件不可用
     */
    public static boolean isPluginAvailable() {
        // Double-checked locking: the volatile read skips the lock once cached, and the class lock
        // stops two threads from probing together; only ClassNotFoundException stores false.
        if (availableCache == null) {
            synchronized (PluginDetector.class) {
                if (availableCache == null) {
                    try {
                        Class.forName(StringDecryptor.decryptString(new byte[]{}, 57));
                        availableCache = Boolean.TRUE;
                    } catch (ClassNotFoundException e) {
                        availableCache = Boolean.FALSE;
                    }
                }
            }
        }
        return availableCache;
    }
}
