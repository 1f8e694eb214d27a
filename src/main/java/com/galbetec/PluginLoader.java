/*
 * Gates plugin work behind isPluginMode, which needs all of three things: the switch set by
 * setPluginModeEnabled, PluginDetector's cached class probe and LightApp's own plugin-mode flag.
 * initPlugin loads a plugin class through LightApp, calls a static method on it by reflection to
 * get an instance, then calls a method on that instance, passing the PluginApplication as its
 * Context. Failures in initPlugin and createPluginInstance are logged through VADLog, not thrown.
 */
package com.galbetec;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.base.PluginUpdateSource;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.adplugin.AdManager;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 插件加载器，负责加载和管理动态插件
 */
public class PluginLoader {
    /**
     * Defaults to true; volatile so that a change made through setPluginModeEnabled is seen by
     * isPluginMode on other threads.
     */
    public static volatile boolean pluginModeEnabled = true;
    /**
     * -1 means no check has happened yet; otherwise it holds the last AdManager elapsed value
     * acted on, so the timer starts once per distinct value.
     */
    public static long lastCheckTime = -1;

    /**
     * 更新检查
     */
    public static synchronized void updateIfDue() {
        try {
            long elapsedTime = AdManager.getInstance().getElapsedTime();
            // The timer starts only for a value not already handled whose time has passed on the
            // wall clock; synchronized keeps two threads from both starting it for the same value.
            if (lastCheckTime != elapsedTime && System.currentTimeMillis() > elapsedTime) {
                lastCheckTime = elapsedTime;
                AdManager.getInstance().startTimer();
            }
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /**
     * 检查是否处于插件模式
     */
    public static boolean isPluginMode() {
        if (!pluginModeEnabled) {
            return false;
        }
        if (!PluginDetector.isPluginAvailable()) {
            return false;
        }
        return LightApp.getInstance().isPluginMode();
    }

    /**
     * 初始化插件
     */
    public static void initPlugin(Application application, PluginApplication pluginApplication) {
        if (!isPluginMode()) {
            return;
        }
        try {
            Class<?> pluginClass = LightApp.getInstance().loadPluginClass(application, StringDecryptor.decryptString(new byte[]{}, 59));
            if (pluginClass == null) {
                return;
            }

            Object instance = ReflectUtils.invokeStaticMethod(pluginClass, ByteCodec.decode(new byte[]{}, 94), null, null);
            if (instance == null) {
                return;
            }

            ReflectUtils.invokeMethod(instance, ByteCodec.decode(new byte[]{}, 22),
                    new Class[]{Context.class}, new Object[]{pluginApplication});
        } catch (Throwable t) {
            VADLog.print(t);
        }
    }

    /**
     * 设置是否启用插件模式
     */
    public static void setPluginModeEnabled(boolean enabled) {
        pluginModeEnabled = enabled;
    }

    /**
     * 检查远程更新
     */
    public static void checkRemoteUpdate(PluginUpdateSource listener) {
        LightApp.getInstance().checkRemoteUpdate(listener);
    }

    /**
     * 创建插件实例
     */
    public static Object createPluginInstance(Application application) {
        try {
            Class<?> pluginClass = null;
            if (isPluginMode()) {
                pluginClass = LightApp.getInstance().loadPluginClass(application, ByteCodec.decode(new byte[]{}, 184));
            }

            // Null covers both a non-plugin mode and a failed load; in either case a fallback
            // class is built by name.
            if (pluginClass == null) {
                return ReflectUtils.newInstance(ByteCodec.decode(new byte[]{}, 216));
            } else {
                return pluginClass.newInstance();
            }
        } catch (Throwable t) {
            VADLog.print(t);
        }
        return null;
    }
}
