/*
 * Builds a map of device, app and plugin fields and sends it through NetworkReporter, with a
 * lazily created singleton holding the application context, a background Handler thread and a
 * cached uuid. report hands the caller's map to fillDeviceInfo, which resolves the plugin id and
 * name, adds product, uuid, time, version and SDK-level fields and optional channel info, then
 * calls fillDeviceIds. fillDeviceIds adds device ids or skips them, depending on values already in
 * the map, the Android level and a default-preference flag. The map is sent to one of two
 * endpoints, chosen by whether appType is 0.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.DeviceIdInfo;
import com.vivo.unionsdk.config.DeviceIdProvider;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientChecker;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.login.SdkInitializer2;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class DeviceInfoReporter {
    /**
     * When the value that fillDeviceIds reads first from the map is one of these, no device ids
     * are added at all.
     */
    private static final List<String> INVALID_IDS = new ArrayList<String>() {
        {
            add(ByteCodec.decode(new byte[0], 30));
            add(ByteCodec.decode(new byte[0], 152));
            add(ByteCodec.decode(new byte[0], 208));
            add(ByteCodec.decode(new byte[0], 87));
            add(StringDecryptor.decryptString(new byte[0], 104));
            add(ByteCodec.decode(new byte[0], 80));
            add(ByteCodec.decode(new byte[0], 63));
            add(StringDecryptor.decryptString(new byte[0], 42));
            add(ByteCodec.decode(new byte[0], 35));
            add(StringDecryptor.decryptString(new byte[0], 61));
            add(ByteCodec.decode(new byte[0], 168));
            add(ByteCodec.decode(new byte[0], 99));
        }
    };
    /**
     * Created once by getInstance under the class lock and never replaced.
     */
    private static DeviceInfoReporter instance;
    private Context context;
    private Handler handler;
    private String uuid;

    private DeviceInfoReporter(Context context) {
        this.context = context;
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread handlerThread = new HandlerThread(ByteCodec.decode(new byte[0], 56));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; only the first caller's
     * context is kept, as its application context, so a short-lived context passed in is not
     * retained.
     */
    public static synchronized DeviceInfoReporter getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoReporter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Work posted to this handler runs on the thread started in the constructor, not on the
     * caller's thread.
     */
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * The caller's map is filled in place and then sent; appType 0 selects one endpoint, any other
     * value the second.
     */
    public static void report(HashMap<String, String> hashMap, Context context, int appType, String packageName, String pluginId, String str3, boolean withChannelInfo) {
        fillDeviceInfo(hashMap, context, appType, packageName, pluginId, str3, withChannelInfo);
        NetworkReporter.sendReport(appType == 0 ? StringDecryptor.decryptString(new byte[0], 194) : StringDecryptor.decryptString(new byte[0], 115), hashMap, null, null);
    }

    /**
     * Looks up the uuid in three places: the cached field, then ChannelPrefs, then a new random
     * UUID that is written back to ChannelPrefs so later calls and later runs reuse it.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = ChannelPrefs.getInstance(this.context).getUuid();
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                ChannelPrefs.getInstance(this.context).setUuid(this.uuid);
            }
        }
        return this.uuid;
    }

    /**
     * When pluginId is empty it is looked up by packageName: a registered plugin supplies both its
     * id and its name (replacing str3), otherwise pluginId becomes the registry's current package
     * and str3 is kept as passed.
     */
    private static void fillDeviceInfo(HashMap<String, String> hashMap, Context context, int appType, String packageName, String pluginId, String str3, boolean withChannelInfo) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(pluginId)) {
            RequestParams pluginByPackage = PluginRegistry.getInstance().getPluginByPackage(packageName);
            if (pluginByPackage != null) {
                pluginId = pluginByPackage.getId();
                str3 = pluginByPackage.getName();
            } else {
                pluginId = PluginRegistry.getInstance().getCurrentPackage();
            }
        }
        String productName = Device.getProductName();
        hashMap.put(ByteCodec.decode(new byte[0], 233), productName);
        String uuid = getInstance(context).getUuid();
        hashMap.put(StringDecryptor.decryptString(new byte[0], 44), uuid);
        String timestamp = String.valueOf(System.currentTimeMillis());
        hashMap.put(ByteCodec.decode(new byte[0], 225), timestamp);
        String dateKey = StringDecryptor.decryptString(new byte[0], 237);
        try {
            // Date.toString gives the default textual form of the time; a failure here is only
            // logged, so the fields after it are still filled.
            hashMap.put(dateKey, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable th) {
            String message = th.toString();
            LOG.i(StringDecryptor.decryptString(new byte[0], 154), message);
        }
        String packageVersion = Helpers.formatPackageVersion(context);
        hashMap.put(ByteCodec.decode(new byte[0], 216), packageVersion);
        String appTypeValue = String.valueOf(appType);
        hashMap.put(ByteCodec.decode(new byte[0], 40), appTypeValue);
        hashMap.put(ByteCodec.decode(new byte[0], 55), packageName);
        // This key always gets the same fixed value.
        hashMap.put(StringDecryptor.decryptString(new byte[0], 61), StringDecryptor.decryptString(new byte[0], 244));
        hashMap.put(StringDecryptor.decryptString(new byte[0], 66), pluginId);
        hashMap.put(StringDecryptor.decryptString(new byte[0], 63), str3);
        // The version code of a second package is added only while SdkInitializer2 reports itself
        // enabled.
        if (SdkInitializer2.getInstance().isEnabled()) {
            String versionCode = "" + Helpers.getAppVersionCode(context, ByteCodec.decode(new byte[0], 224));
            hashMap.put(StringDecryptor.decryptString(new byte[0], 191), versionCode);
        }
        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        hashMap.put(StringDecryptor.decryptString(new byte[0], 202), sdkInt);
        // A fixed prefix joined to the dynamic client's version name.
        String clientVersion = StringDecryptor.decryptString(new byte[0], 137) + DynamicClientChecker.getInstance().getVersionName();
        hashMap.put(ByteCodec.decode(new byte[0], 21), clientVersion);
        if (withChannelInfo) {
            String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
            hashMap.put(StringDecryptor.decryptString(new byte[0], 17), channelInfo);
        }
        fillDeviceIds(hashMap, context);
    }

    /**
     * Reads one value from the map first: if it is non-empty and in INVALID_IDS, it logs and
     * returns having added nothing. Otherwise ids are added unless that value equals one of two
     * constants while a second map value is empty, in which case it only logs.
     */
    public static void fillDeviceIds(HashMap<String, String> hashMap, Context context) {
        String str = hashMap.get(ByteCodec.decode(new byte[0], 22));
        if (!TextUtils.isEmpty(str) && INVALID_IDS.contains(str)) {
            LOG.i(StringDecryptor.decryptString(new byte[0], 228), StringDecryptor.decryptString(new byte[0], 185));
            return;
        }
        String str2 = hashMap.get(StringDecryptor.decryptString(new byte[0], 52));
        // For example, if the first value equals either constant and the second value is empty,
        // both sides of the OR are false and control goes to the log call at the end; a non-empty
        // second value lets it proceed whatever the first value is.
        if ((!TextUtils.equals(str, StringDecryptor.decryptString(new byte[0], 36)) && !TextUtils.equals(str, StringDecryptor.decryptString(new byte[0], 54))) || !TextUtils.isEmpty(str2)) {
            // Device ids are read from Android P (28) on, the IMEI only below Android Q (29)
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.P) {
                IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(context);
                // A null result still puts empty strings under two keys so those fields are
                // present in the report.
                if (deviceAvalidIds != null) {
                    String vaid = deviceAvalidIds.getVaid();
                    hashMap.put(StringDecryptor.decryptString(new byte[0], 88), vaid);
                    // The alternate id exists only on a DeviceIdInfo; when it is absent or empty,
                    // the value stored by DeviceIdProvider is used, or "" if nothing is stored.
                    String alternateId = deviceAvalidIds instanceof DeviceIdInfo ? ((DeviceIdInfo) deviceAvalidIds).getAlternateId() : "";
                    if (TextUtils.isEmpty(alternateId)) {
                        alternateId = new DeviceIdProvider(context).getString(ByteCodec.decode(new byte[0], 1), "");
                    }
                    hashMap.put(StringDecryptor.decryptString(new byte[0], 186), alternateId);
                } else {
                    hashMap.put(ByteCodec.decode(new byte[0], 82), "");
                    hashMap.put(StringDecryptor.decryptString(new byte[0], 12), "");
                }
            }
            // The IMEI is added only when all three hold: a context is given, the
            // default-preference flag is true (false when unset), and the SDK level is below Q.
            if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ByteCodec.decode(new byte[0], 139), false) && sdkInt < Build.VERSION_CODES.Q) {
                String imei = Device.getImei(context);
                hashMap.put(ByteCodec.decode(new byte[0], 170), imei);
                return;
            }
            return;
        }
        LOG.i(StringDecryptor.decryptString(new byte[0], 171), ByteCodec.decode(new byte[0], 120));
    }
}
