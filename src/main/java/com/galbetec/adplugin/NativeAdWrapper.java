/*
 * Wraps a native ad so callers need not know whether it runs inside a plugin. The constructor
 * picks plugin or direct mode once, and loadAd forwards to whichever object was created. A failed
 * reflective construction is only logged and leaves loadAd doing nothing.
 */
package com.galbetec.adplugin;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class NativeAdWrapper {

    private static final String TAG = ByteCodec.decode(new byte[]{}, 110);

    private ProVivoNativeAdPlugin nativePlugin;
    private Class pluginClass;
    private Object pluginInstance;

    public NativeAdWrapper(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        if (PluginLoader.isPluginMode()) {
            pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecryptor.decode(new byte[]{}, 1));
            try {
                // If loadPluginClass returns null, getConstructor throws NullPointerException; the
                // Throwable catch logs it and pluginInstance stays null. The constructor must take
                // Context, AdParams and the listener, in that order.
                pluginInstance = pluginClass
                        .getConstructor(Context.class, AdParams.class, ProVivoNativeAdListener.class)
                        .newInstance(context, adParams, listener);
                VADLog.d(TAG, StringDecryptor.decode(new byte[]{}, 159));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            nativePlugin = new ProVivoNativeAdPlugin(context, adParams, listener);
        }
    }

    public void loadAd() {
        if (nativePlugin != null) {
            nativePlugin.loadAd();
        } else {
            // Both fields are checked, but only pluginInstance is used; after a failed
            // construction the instance is null and nothing is called.
            if (pluginClass != null && pluginInstance != null) {
                try {
                    ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 157), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
