/*
 * Holds the context, app id and config given to init, and on activate hands them to SdkManager,
 * sends a report and marks the instance as activated. isEnabled reads a channel preference chosen
 * by the device check in Helpers, forces channel 2 off and passes the result through
 * resolveEnabled, where the activated flag can override it. init must come before activate, which
 * reads the stored fields.
 */
package com.vivo.unionsdk.login;

import android.content.Context;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SdkInitializer
{
    private String appId;
    private VivoConfigInfo configInfo;
    private Context appContext;
    private boolean initialized = false;

    public static SdkInitializer getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        appContext = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = configInfo;
    }

    private SdkInitializer() {
    }

    public void activate()
    {
        initialized = true;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 83), ByteCodec.decode(new byte[]{}, 123));
        SdkManager.getInstance().initClient(appContext, appId, configInfo);
        HashMap<String, String> params = new HashMap();
        params.put(StringDecryptor.decryptString(new byte[]{}, 152), ByteCodec.decode(new byte[]{}, 205));
        ReportSender.reportWithPackage(params, appContext, 1, appContext.getPackageName(), null);
    }

    public boolean resolveEnabled(boolean enabled) {
        // This groups as (device check || enabled) ? enabled : initialized: on a matching device,
        // or when enabled is true, it returns enabled; otherwise it returns whether activate has
        // run, so false turns into true after activation.
        return (Helpers.isVivoMobile()) || (enabled) ? enabled : initialized;
    }

    public boolean isEnabled(Context context, int channel) {
        boolean enabled;

        if (Helpers.isVivoMobile()) {
            enabled = ChannelPrefs.getInstance(context).isEnabled(StringDecryptor.decryptString(new byte[]{}, 83));
        } else
            enabled = !ChannelPrefs.getInstance(context).isEnabled(StringDecryptor.decryptString(new byte[]{}, 148));
        String msg = StringDecryptor.decryptString(new byte[]{}, 88)+Helpers.isVivoMobile()+StringDecryptor.decryptString(new byte[]{}, 31)+enabled;
        LOG.d(ByteCodec.decode(new byte[]{}, 98), msg);
        if (channel == 2)
        {
            enabled = false;
        }
        // The resolve step still applies after channel 2 is forced off, so on a non-matching
        // device where activate has run, channel 2 yields true.
        return getInstance().resolveEnabled(enabled);
    }

    public static class InstanceHolder
    {
        public static SdkInitializer instance = new SdkInitializer();
    }
}
