/*
 * Lets callers create and load a native express ad the same way, whether the SDK class is used
 * directly or loaded as a plugin. The constructor decides the path once, filling either plugin or
 * the loaded class and its reflectively built instance. loadAd then forwards to whichever exists,
 * and does nothing if neither was created.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 信息流广告通用包装类
 * <p>
 * 用于处理不同插件模式下的信息流广告加载
 */
public class NativeExpressAdWrapper {
    /**
     * 日志标签
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 245);

    // 广告插件实例
    private Object pluginInstance;
    // 信息流广告实现类
    private Class pluginClass;
    // 信息流广告实现对象
    private UnifiedVivoNativeExpressAdPlugin plugin;

    /**
     * 构造函数，创建信息流广告插件
     *
     * @param activity     上下文活动
     * @param adParams     广告参数
     * @param adListener   广告监听器
     */
    public NativeExpressAdWrapper(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener adListener) {
        if (PluginLoader.isPluginMode()) {
            // 通过反射创建信息流广告实例
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecryptor.decryptString(new byte[]{}, 190));
            try {
                // Any failure, including a null class, is caught as Throwable and leaves
                // pluginInstance null, so loadAd becomes a no-op.
                pluginInstance = pluginClass.getConstructor(new Class[]{Activity.class, AdParams.class, UnifiedVivoNativeExpressAdListener.class}).newInstance(new Object[]{activity, adParams, adListener});
                VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 38));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            plugin = new UnifiedVivoNativeExpressAdPlugin(activity, adParams, adListener);
        }
    }

    /**
     * 加载信息流广告
     */

    public void loadAd() {
        // 加载信息流广告
        if(plugin != null){
            plugin.loadAd();
        } else if(pluginClass != null && pluginInstance != null){
            try {
                // Exceptions from the reflective load are logged, not rethrown.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 32),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}
