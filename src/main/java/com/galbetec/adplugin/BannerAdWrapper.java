/*
 * Gives callers one banner API whether the ad comes from a plugin or from the SDK directly. The
 * constructor checks plugin mode once and either builds the plugin's banner class by reflection or
 * creates the SDK banner. loadAd and destroy then forward to whichever object exists, trying the
 * direct one first. If plugin construction fails, the error is only logged and both later calls do
 * nothing.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class BannerAdWrapper {

    private static final String TAG = ByteCodec.decode(new byte[]{}, 5);

    private UnifiedVivoBannerAdPlugin bannerPlugin;
    /**
     * Set only in plugin mode; together with pluginInstance it decides whether the reflective path
     * runs.
     */
    private Class pluginClass;
    private Object pluginInstance;

    public BannerAdWrapper(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        // Plugin mode is read once here, so later changes, such as AdManager's fallback, do not
        // affect a wrapper that already exists.
        if (PluginLoader.isPluginMode()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, ByteCodec.decode(new byte[]{}, 34));

            try {
                // The plugin class needs a constructor taking Activity, AdParams and the listener,
                // in that order.
                pluginInstance = ReflectUtils.newInstance(pluginClass, new Class[]{Activity.class, AdParams.class, UnifiedVivoBannerAdListener.class},
                        new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecryptor.decode(new byte[]{}, 15));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            bannerPlugin = new UnifiedVivoBannerAdPlugin(activity, adParams, listener);
        }
    }

    public void loadAd() {
        if (bannerPlugin != null) {
            bannerPlugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 34), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    public void destroy() {
        if (bannerPlugin != null) {
            bannerPlugin.destroy();
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decode(new byte[]{}, 223), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
