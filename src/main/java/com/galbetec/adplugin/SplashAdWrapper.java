/*
 * Wraps a splash ad whose backing object is built by initPlugin, not by the constructor, so
 * initPlugin must run before loadAd or destroy; until then both do nothing. initPlugin reads the
 * current plugin mode and builds the ad either through reflection or directly. loadAd and destroy
 * prefer the direct object and otherwise call the plugin instance reflectively, logging any error.
 */
package com.galbetec.adplugin;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SplashAdWrapper {

    private static final String TAG = StringDecryptor.decode(new byte[]{}, 43);

    private ProVivoSplashAdPlugin splashPlugin;
    /**
     * Only the instance is kept, so the later calls depend on it alone.
     */
    private Object pluginInstance;

    /**
     * A second call overwrites the field for the current mode without destroying the old object,
     * and a direct object from an earlier call still takes priority in loadAd and destroy.
     */
    public void initPlugin(Context context, ProVivoSplashAdListener listener, AdParams adParams) {
        if (PluginLoader.isPluginMode()) {
            Class pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecryptor.decode(new byte[]{}, 208));

            try {
                // The argument order here is Context, listener, AdParams, unlike the banner and
                // native wrappers, and the plugin's constructor must match it.
                pluginInstance = ReflectUtils.newInstance(pluginClass, new Class[]{Context.class,
                        ProVivoSplashAdListener.class, AdParams.class}, new Object[]{context, listener, adParams});
                VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 150));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            splashPlugin = new ProVivoSplashAdPlugin(context, listener, adParams);
        }
    }

    public void loadAd() {
        if (splashPlugin != null) {
            splashPlugin.loadAd();
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 194), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void destroy() {
        // If both objects exist, only the direct one is destroyed.
        if (splashPlugin != null) {
            splashPlugin.destroy();
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decode(new byte[]{}, 190), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
