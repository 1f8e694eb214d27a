/*
 * Holds singleton settings for SDK startup. registerApp turns the SDK back on. It then sends one
 * of two registration reports, depending on whether SdkInitializer says the channel is enabled. If
 * the channel is disabled it also asks SdkManager to reconnect. Finally it runs initSdk. initSdk
 * refreshes remote config for the device check. It starts a resource update check only when every
 * cached-config condition holds.
 */
package com.vivo.unionsdk.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.config.UpdateManager;
import com.vivo.unionsdk.module.resource.update.ResourceManager;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SdkInitializer2 {

    /**
     * Starts true; registerApp sets it back to true, and configure can turn it off.
     */
    private boolean enabled = true;
    private int sceneType = 1;
    /**
     * Defaults to 1; configure changes it unless given -1.
     */
    private int channel = 1;

    /**
     * The holder class creates the instance on first use, through class initialization.
     */
    public static SdkInitializer2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void checkVivoDevice(final Context context) {
        // The config key, and the flag saved under it, depend on whether the device check passes.
        final String configKey = Helpers.isVivoMobile() ? StringDecryptor.decryptString(new byte[]{},18) : ByteCodec.decode(new byte[]{},4);

            final String marketPackageName = context.getPackageName();
            UpdateManager.getInstance().refresh(marketPackageName, new UpdateManager.Callback2() {
                @Override
                public void onUpdated() {
                    String updateContent = UpdateManager.getInstance().getCachedValue(configKey, "");
                    // True only when the cached content is non-empty and contains either the
                    // marker string or this device's product name.
                    boolean isVivo = !TextUtils.isEmpty(updateContent) && (updateContent.contains(StringDecryptor.decryptString(new byte[]{},92)) || updateContent.contains(Device.getProductName()));
                    ChannelPrefs.getInstance(context).putBoolean(configKey, isVivo);
                }
            });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void configure(boolean enable, int unionChannel) {
        enabled = enable;
        // -1 means keep the current channel.
        if (unionChannel != -1) {
            channel = unionChannel;
        }
    }

    public void initSdk(Context context) {
        if(context == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{},142), ByteCodec.decode(new byte[]{},34));
            return;
        }
        checkVivoDevice(context);
        // Experimental only when the cached value equals the expected string; the given default is
        // used when nothing is cached.
        boolean isExperimentalUser = TextUtils.equals(UpdateManager.getInstance().getCachedValue(StringDecryptor.decryptString(new byte[]{},146),
                ByteCodec.decode(new byte[]{},72)), StringDecryptor.decryptString(new byte[]{},177));
        // Build.VERSION_CODES.M is passed both as the cached default and as the fallback to
        // stringToInt.
        int minSdk = Helpers.stringToInt(UpdateManager.getInstance().getCachedValue(StringDecryptor.decryptString(new byte[]{},39),
                String.valueOf(Build.VERSION_CODES.M)), Build.VERSION_CODES.M);
        // The update check needs all four conditions, so on a device where the device check passes
        // it never runs.
        if (Helpers.isThirdApp() && isExperimentalUser && Build.VERSION.SDK_INT >= minSdk
                && !Helpers.isVivoMobile()) {
           ResourceManager.checkUpdate(context);
        }

        String msg = StringDecryptor.decryptString(new byte[]{},106)+Helpers.isVivoMobile();
        LOG.d(ByteCodec.decode(new byte[]{},247), msg);
    }

    public void registerApp(Context context) {
        // Registering turns the SDK back on, which undoes an earlier configure(false, ...).
        enabled = true;

        Context appContext = context.getApplicationContext();

        if (SdkInitializer.getInstance().isEnabled(context, channel)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String time = String.valueOf(System.currentTimeMillis());
            params.put(StringDecryptor.decryptString(new byte[]{},239), time);
            params.put(ByteCodec.decode(new byte[]{},225), ByteCodec.decode(new byte[]{},40));
            params.put(StringDecryptor.decryptString(new byte[]{},207), ByteCodec.decode(new byte[]{},75));
            // This branch always reports app type 1 with the application context; the other branch
            // reports sceneType with the current channel.
            ReportSender.reportWithPackage(params, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecryptor.decryptString(new byte[]{},222), StringDecryptor.decryptString(new byte[]{},1));
            String scene = String.valueOf(sceneType);
            params.put(ByteCodec.decode(new byte[]{},255), scene);
            ReportSender.reportWithPackage(params, context, channel, context.getPackageName(), null);
        }

        // Reconnect is requested only when SdkInitializer says the channel is disabled.
        if (!SdkInitializer.getInstance().isEnabled(context, channel)) {
            SdkManager.getInstance().reconnect();
        }

        String msg = ByteCodec.decode(new byte[]{},114);
        LOG.d(ByteCodec.decode(new byte[]{},204), msg);

        initSdk(context);
    }

    public void setSceneType(int type) {
        // Ignored while enabled; for example, after configure(false, -1), setSceneType(3) makes
        // the next disabled-branch report send 3.
        if (enabled) {
            return;
        }
        sceneType = type;
    }

    public static class InstanceHolder {
        public static final SdkInitializer2 INSTANCE = new SdkInitializer2();
    }
}
