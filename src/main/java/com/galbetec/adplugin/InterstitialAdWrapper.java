/*
 * Gives the interstitial ad, in both its plain and video forms, one interface whether the SDK
 * class is linked directly or loaded as a plugin. The constructor picks the path once: it either
 * builds UnifiedVivoInterstitialAdPlugin into plugin, or stores the loaded class and a
 * reflectively built instance. Every other method prefers plugin, and otherwise calls a method on
 * pluginInstance by reflection, which needs both pluginClass and pluginInstance to be set. Bidding
 * results come in through the win and loss notifications, and the price queries return fallback
 * values when no ad object exists or the call fails.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 插屏广告通用包装类
 * <p>
 * 用于处理不同插件模式下的插屏广告功能，包括普通插屏广告和视频插屏广告
 */
public class InterstitialAdWrapper {
    /**
     * 日志标签
     */
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 10);

    // 广告插件实例
    private Object pluginInstance;
    // 真实插屏广告对象
    private UnifiedVivoInterstitialAdPlugin plugin;
    // 插件模式2下的广告实现类
    private Class pluginClass;

    /**
     * 构造函数，创建插屏广告插件
     *
     * @param activity 上下文活动
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    public InterstitialAdWrapper(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        if (PluginLoader.isPluginMode()) {
            // 获取插件类
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecryptor.decryptString(new byte[]{}, 68));
            try {
                // getConstructor finds only a public constructor with exactly these three
                // parameter types. A null pluginClass or any constructor failure is caught below
                // and leaves pluginInstance null.
                pluginInstance = pluginClass.getConstructor(new Class[]{Activity.class, AdParams.class, UnifiedVivoInterstitialAdListener.class}).newInstance(new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 162));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else{
            plugin = new UnifiedVivoInterstitialAdPlugin(activity, adParams, listener);
        }
    }

    /**
     * 获取广告价格
     *
     * @return 广告价格
     */
    public int getPrice() {
        if(plugin != null){
            return plugin.getPrice();
        } else if(pluginClass != null && pluginInstance != null){
            // -1001 is the fallback for a failed reflective call, and it matches the value
            // returned when neither ad object exists. For example, a plugin that returns 1500
            // yields 1500, while an exception leaves -1001.
            int price = -1001;
            try {
                // The cast unboxes the returned object. A null or non-Integer result throws, is
                // caught as Throwable, and keeps the fallback.
                price =  (int)ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 74),null, null);
            } catch (Throwable e) {
                VADLog.print(e);
            }
            return price;
        }
        return -1001;
    }


    /**
     * 向adn发送竞胜结果的通知
     * @param second_prices 竞胜报价
     */
    public void sendWinNotification(int second_prices){
        // 设置插屏广告竞胜状态
        if(plugin != null){
            plugin.sendWinNotification(second_prices);
        } else if(pluginClass != null && pluginInstance != null){
            try {
                // second_prices is passed as the only argument, matched through int.class.
                ReflectUtils.invokeMethod(pluginInstance,
                        StringDecryptor.decryptString(new byte[]{}, 120),new Class[]{int.class},
                        new Object[]{second_prices});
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
        // 设置插屏广告竞败状态
        if(plugin != null){
            plugin.sendLossNotification(win_price, price, AdnType, errorstring);
        } else if(pluginClass != null && pluginInstance != null){
            try {
                // The four values go in the order win_price, price, AdnType, errorstring, which
                // must line up with the Class array beside them.
                ReflectUtils.invokeMethod(pluginInstance,
                        ByteCodec.decode(new byte[]{}, 102),new Class[]{int.class, int.class, int.class, String.class},
                        new Object[]{win_price, price, AdnType, errorstring});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 展示视频插屏广告
     *
     * @param activity 展示视频广告的activity
     */
    public void showVideoAd(Activity activity) {
        // 展示视频插屏广告
        if(plugin != null){
            plugin.showVideoAd(activity);
        } else if(pluginClass != null && pluginInstance != null){
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 82), new Class[]{Activity.class}, new Object[]{activity});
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
        // 设置媒体监听器
        if(plugin != null){
            plugin.setMediaListener(listener);
        } else if(pluginClass != null && pluginInstance != null){
            try {
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 80), new Class[]{MediaListener.class}, new Object[]{listener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 获取广告价格等级
     *
     * @return 广告价格等级
     */
    public String getPriceLevel() {
        if(plugin != null){
            return plugin.getPriceLevel();
        } else if(pluginClass != null && pluginInstance != null){
            // An empty string is returned both on failure and when no ad object exists, so callers
            // cannot tell those cases apart from a plugin that itself returned an empty string.
            String priceLevel = "";
            try {
                // A null returned by the plugin passes through the String cast unchanged and is
                // returned as null.
                priceLevel = (String)ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 191),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
            return priceLevel;
        }
        return "";
    }

    /**
     * 触发插屏广告加载
     */

    public void loadAd() {
        // 加载插屏广告
        if(plugin != null){
            plugin.loadAd();
        } else if(pluginClass != null && pluginInstance != null){
            try {
                ReflectUtils.invokeMethod(pluginInstance, StringDecryptor.decryptString(new byte[]{}, 111),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 触发插屏广告展示
     */
    public void showAd() {
        // 展示插屏广告
        if(plugin != null){
            plugin.showAd();
        } else if(pluginClass != null && pluginInstance != null){
            try {
                // Nothing here checks that loadAd ran before showAd, so any ordering rule is left
                // to the ad object itself.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 234),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * 触发视频插屏广告加载
     */

    public void loadVideoAd() {
        // 加载视频插屏广告
        if(plugin != null){
            plugin.loadVideoAd();
        } else if(pluginClass != null && pluginInstance != null){
            try {
                // Like every plugin-path call here, a failure is only logged, and the caller gets
                // no signal that loading did not start.
                ReflectUtils.invokeMethod(pluginInstance, ByteCodec.decode(new byte[]{}, 106),null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
