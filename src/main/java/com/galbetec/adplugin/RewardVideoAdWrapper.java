/*
 * Presents the rewarded video ad through one interface, whether the SDK ad class is used directly
 * or loaded as a plugin. Unlike the other wrappers, it is built from a Context rather than an
 * Activity, and only showAd takes an Activity. The constructor sets either plugin, or
 * pluginInstance together with pluginClass, and each method prefers plugin. Most plugin-path calls
 * go through ReflectUtils, but showAd and loadAd look up their method on pluginClass directly, so
 * those two also require pluginClass.
 */
package com.galbetec.adplugin;

import android.app.Activity;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 激励视频广告通用包装类
 * <p>
 * 用于处理不同插件模式下的激励视频广告功能，包括广告加载、播放、竞胜竞败通知等
 */
public class RewardVideoAdWrapper {
    /**
     * 日志标签
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 118);

    // 广告插件实例
    private Object pluginInstance;
    // 插件模式2下的广告实现类
    private Class pluginClass;
    // 真实广告对象
    private UnifiedVivoRewardVideoAdPlugin plugin;

    /**
     * 构造函数，创建激励视频广告插件
     *
     * @param context  上下文
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    public RewardVideoAdWrapper(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        if (PluginLoader.isPluginMode()) {
            // 获取插件类
            pluginClass = LightApp.getInstance().loadPluginClass(context, ByteCodec.decode(new byte[]{}, 92));
            try {
                // The varargs forms of getConstructor and newInstance take the types and values
                // directly. A failure is caught as Throwable and leaves pluginInstance null.
                pluginInstance = pluginClass.getConstructor(Context.class, AdParams.class, UnifiedVivoRewardVideoAdListener.class).newInstance(context, adParams, listener);
                VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 90));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else{
            plugin = new UnifiedVivoRewardVideoAdPlugin(context, adParams, listener);
        }
    }

    /**
     * 销毁广告，释放资源
     */
    public void destroy() {
        if (plugin != null) {
            plugin.destroy();
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 87),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 向adn发送竞胜结果的通知
     * @param second_prices 竞胜报价
     */
    public void sendWinNotification(int second_prices){
        // 设置激励视频广告竞胜结果
        if(plugin != null){
            plugin.sendWinNotification(second_prices);
        } else if(pluginInstance != null){
            try {
                // The int is boxed into the Object array and matched to a primitive parameter
                // through int.class.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 238),new Class[]{int.class}, new Object[]{second_prices});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 向adn发送竞败结果的通知
     * @param win_price 胜价
     * @param price 报价
     * @param AdnType ADN类型，竞价方类型
     * @param errorstring 报错信息
     */
    public void sendLossNotification(int win_price, int price, int AdnType, String errorstring){
        // 设置激励视频广告竞败结果
        if(plugin != null){
            plugin.sendLossNotification(win_price, price, AdnType, errorstring);
        } else if(pluginInstance != null){
            try {
                // The argument order must line up with the four-element Class array: win_price,
                // price, AdnType, then errorstring.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 129),new Class[]{int.class, int.class, int.class, String.class}, new Object[]{win_price, price, AdnType, errorstring});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
    /**
     * 展示激励视频广告
     *
     * @param activity 展示视频广告的activity
     */
    public void showAd(Activity activity) {
        // 展示激励视频广告
        if (plugin != null) {
            plugin.showAd(activity);
        } else if (pluginClass != null && pluginInstance != null) {
            try {
                // getDeclaredMethod searches only the methods declared by pluginClass itself, not
                // inherited ones, and can also find non-public methods. invoke passes activity as
                // the single argument.
                pluginClass.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 18), Activity.class).invoke(pluginInstance, activity);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 设置媒体监听器
     *
     * @param listener 媒体监听器
     */
    public void setMediaListener(MediaListener listener) {
        if (plugin != null) {
            plugin.setMediaListener(listener);
        } else if (pluginInstance != null) {
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 92), new Class[]{MediaListener.class}, new Object[]{listener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 获取广告价格
     *
     * @return 广告价格
     */
    public int getPrice() {
        if (plugin != null) {
            return plugin.getPrice();
        }
        // -1001 is returned when no ad object exists or the reflective call fails. For example, a
        // plugin price of 800 is returned as 800, while a thrown exception keeps -1001.
        int price = -1001;
        if (pluginInstance != null) {
            try {
                // Unboxing a null result throws NullPointerException, which this catch handles, so
                // the fallback is kept.
                price =  (int)ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 100),null, null);
            } catch (Exception e) {
                // 捕获异常
                VADLog.print(e);
            }
        }
        return price;
    }

    /**
     * 获取广告价格等级
     *
     * @return 广告价格等级
     */
    public String getPriceLevel() {
        if (plugin != null) {
            return plugin.getPriceLevel();
        }
        // The empty string is the fallback when there is no ad object or the call throws. A null
        // returned by the plugin passes through the cast unchanged.
        String priceLevel = "";
        if (pluginInstance != null) {
            try {
                priceLevel = (String)ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 65),null, null);
            } catch (Exception e) {
                // 捕获异常
                VADLog.print(e);
            }
        }
        return priceLevel;
    }

    /**
     * 加载激励视频广告
     */

    public void loadAd() {
        if (plugin != null) {
            plugin.loadAd();
        } else if (pluginClass != null && pluginInstance != null) {
            // 加载激励视频广告
            try {
                // The parameterless overload is looked up, so the loaded class must itself declare
                // a no-argument method of that name.
                pluginClass.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 248)).invoke(pluginInstance);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

}
