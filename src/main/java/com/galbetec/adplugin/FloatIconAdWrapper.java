/*
 * Wraps a floating icon ad so that callers use one interface, whether the SDK ad class is used
 * directly or loaded as a plugin. The constructor checks PluginLoader.isPluginMode() once and
 * fills either plugin or pluginInstance. Each later method tries plugin first, and otherwise calls
 * a method named through ByteCodec or StringDecryptor on pluginInstance by reflection. If building
 * the plugin fails, both fields stay null and every method does nothing.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 浮标广告通用包装类
 * <p>
 * 用于处理不同插件模式下的浮标广告加载和展示
 */
public class FloatIconAdWrapper {
    /**
     * 日志标签
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 112);

    // 广告插件实例
    private Object pluginInstance;
    // 非插件模式下的广告对象
    private UnifiedVivoFloatIconAdPlugin plugin;

    /**
     * 构造函数，创建浮标广告插件
     *
     * @param activity 上下文活动
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    public FloatIconAdWrapper(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        // The mode is read only here, so a wrapper keeps the path it was built with for its whole
        // life.
        if (PluginLoader.isPluginMode()) {
            // 获取插件类
            Class<?> adPluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecryptor.decryptString(new byte[]{}, 181));
            try {
                // The constructor is matched by these three parameter types, in this order. Any
                // failure, including one thrown by the plugin's own constructor, is caught as
                // Throwable and leaves pluginInstance null.
                pluginInstance = ReflectUtils.newInstance(adPluginClass,
                        new Class[]{Activity.class, AdParams.class, UnifiedVivoFloatIconAdListener.class},
                        new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 116));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else{
            plugin = new UnifiedVivoFloatIconAdPlugin(activity, adParams, listener);
        }
    }

    /**
     * 销毁广告，释放资源
     */
    public void destroy() {
        // 销毁广告
        if(plugin != null){
            plugin.destroy();
        } else if(pluginInstance != null){
            try {
                // Exceptions from the reflective call are logged and swallowed, so destroy does
                // not throw on the plugin path.
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 66),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 触发浮标广告加载
     */

    public void loadAd() {
        // 加载浮标广告
        if(plugin != null){
            plugin.loadAd();
        } else if(pluginInstance != null){
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 244), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 触发浮标广告展示
     *
     * @param container 展示广告的activity
     */
    public void showAd(Activity container) {
        // 展示浮标广告
        if(plugin != null){
            plugin.showAd(container);
        } else if(pluginInstance != null){
            try {
                // The one-element Class array selects the single-Activity overload instead of the
                // coordinate form below.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 61), new Class[]{Activity.class}, new Object[]{container});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 触发浮标广告展示
     *
     * @param container 展示广告的activity
     * @param x       x坐标
     * @param y       y坐标
     */
    public void showAd(Activity container,final int x, final int y) {
        // 展示浮标广告
        if(plugin != null){
            plugin.showAd(container, x, y);
        } else if(pluginInstance != null){
            try {
                // The Class array uses int.class because the target parameters are primitives, and
                // x and y are boxed into the Object array to match them.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 164), new Class[]{Activity.class, int.class, int.class}, new Object[]{container, x, y});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
