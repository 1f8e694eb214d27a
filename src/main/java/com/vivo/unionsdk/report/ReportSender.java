/*
 * Builds report parameter maps and hands them to DeviceInfoReporter or NetworkReporter.
 * reportEvent puts the event name and its extra values into a map under fixed keys.
 * reportWithDeviceInfo looks up the plugin registered for the calling package, and every
 * reportWithPackage overload ends in DeviceInfoReporter.report. reportPayInfo posts pay details
 * straight to Urls.reportUrl. Its listener reports the outcome through reportResult, which goes
 * back through reportEvent, so a pay report produces a second event report.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {
    public static void reportNoop(Context context, String event) {
    }

    public static void reportResult(Context context, boolean success, String result) {
        sendResultReport(context, success, result);
    }

    /**
     * Sends a fixed event whose extra values are, in order, the app version name, a success or
     * failure flag, the result text and the connection type. If the version name cannot be read,
     * the report is dropped. Any exception while reporting is swallowed, so callers such as the
     * pay listener never see it.
     */
    private static void sendResultReport(final Context context, final boolean success, final String result) {
        String event = ByteCodec.decode(new byte[]{}, 50);
        String versionName;
        try {
            versionName = Helpers.getAppVersionName(context, context.getPackageName());
        } catch (Exception unused) {
            return;
        }
        String resultFlag = success ? StringDecryptor.decryptString(new byte[]{}, 225) : StringDecryptor.decryptString(new byte[]{}, 242);
        try {
            reportEvent(context,
                    event
                    , versionName
                    , resultFlag
                    , result
                    , NetworkUnit.getConnectionType(context));
        } catch (Exception unused) {
        }
    }

    public static void clearSession(Context context) {
        DeviceInfoReporter.getInstance(context);
    }

    public static void reportEvent(Context context, String event, String... datas) {
        // Nothing is sent when the event is empty or the context is null. When datas is empty,
        // only the event name goes into the map.
        if (!TextUtils.isEmpty(event) && context != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(ByteCodec.decode(new byte[]{}, 20), event);
            // extra values are stored under a common key prefix followed by a 1-based index
            int index = 1;
            while (index <= datas.length) {
                // For reportEvent(ctx, e, "a", "b") the map holds the event under its own key,
                // plus the prefix followed by "1" mapped to "a" and the prefix followed by "2"
                // mapped to "b".
                map.put(StringDecryptor.decryptString(new byte[]{}, 180) + index, datas[index - 1]);
                index++;
            }
            reportWithDeviceInfo(map, context);
        }
    }

    /**
     * Uses the calling app's own package as the pay package. The plugin id and version stay null
     * when no plugin is registered for that package, and the report is always sent immediately.
     */
    public static void reportWithDeviceInfo(HashMap<String, String> extParams, Context context) {
        String payPackage = context.getPackageName();
        RequestParams payPlugin = PluginRegistry.getInstance().getPluginByPackage(payPackage);
        String pluginId = null;
        String pluginVersion = null;
        if (payPlugin != null) {
            pluginId = payPlugin.getId();
            pluginVersion = payPlugin.getVersion();
        }
        reportWithPackage(extParams, context, SdkManager.getAppTypeFor(context, payPackage), payPackage, pluginId, pluginVersion, true);
    }

    /**
     * The overloads that take only a pluginId pass a null plugin version to
     * DeviceInfoReporter.report. Every overload without an immediately flag sends with immediately
     * set to true.
     */
    public static void reportWithPackage(HashMap<String, String> extParams, Context context, int appType, String payPackage, String pluginId) {
        reportWithPackage(extParams, context, appType, payPackage, pluginId, true);
    }

    public static void reportWithPackage(HashMap<String, String> extParams, Context context, int appType, String payPackage, String pluginId, String pluginVersion) {
        reportWithPackage(extParams, context, appType, payPackage, pluginId, pluginVersion, true);
    }

    public static void reportWithPackage(HashMap<String, String> extParams, Context context, int appType, String payPackage, String pluginId, boolean immediately) {
        DeviceInfoReporter.report(extParams,
                context,
                appType,
                payPackage,
                pluginId,
                null,
                immediately);
    }

    public static void reportWithPackage(HashMap<String, String> extParams, Context context, int appType, String payPackage, String pluginId, String pluginVersion, boolean immediately) {
        DeviceInfoReporter.report(extParams, context, appType, payPackage, pluginId, pluginVersion, immediately);
    }

    /**
     * Collects device ids, the product name, the app id and channel info, then posts them
     * asynchronously. The transaction and order numbers are added only when they are non-empty.
     */
    public static void reportPayInfo(final Context context, VivoPayInfo payInfo) {
        HashMap<String, String> extParams = new HashMap<>();
        DeviceInfoReporter.fillDeviceIds(extParams, context);
        String odem = Device.getProductName();
        extParams.put(ByteCodec.decode(new byte[]{}, 37), odem);
        extParams.put(StringDecryptor.decryptString(new byte[]{}, 32), ByteCodec.decode(new byte[]{}, 136));
        String appid = payInfo.getAppId();
        extParams.put(ByteCodec.decode(new byte[]{}, 165), appid);
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            extParams.put(StringDecryptor.decryptString(new byte[]{}, 20), payInfo.getTransNo());
        }
        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            extParams.put(ByteCodec.decode(new byte[]{}, 139), payInfo.getCpOrderNo());
        }
        String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
        extParams.put(ByteCodec.decode(new byte[]{}, 220), channelInfo);
        extParams.put(StringDecryptor.decryptString(new byte[]{}, 224), ByteCodec.decode(new byte[]{}, 249));
        // The outcome feeds back into reportResult. A load failure reports the error message. A
        // null result, or a code other than 200, reports failure with the result data, or with an
        // empty string when the result is null. Code 200 reports success with the current channel
        // info.
        NetworkReporter.report(Urls.reportUrl, extParams, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                ReportSender.reportResult(context, false, error.getMessage());
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                if (result == null || result.getCode() != 200) {
                    ReportSender.reportResult(context, false, result == null ? "" : (String) result.getData());
                } else {
                    ReportSender.reportResult(context, true, ChannelInfoManager.getInstance().getChannelInfo());
                }
            }
        }, new DataParser() {
            @Override
            public DataResult parseData(JSONObject obj) throws JSONException {
                // A null JSON object yields a null result, which the listener treats as failure.
                // Data and code are each set only when the response has the key checked for them.
                if (obj == null) {
                    return null;
                }
                DataResult result = new DataResult();
                if (obj.has(StringDecryptor.decryptString(new byte[]{}, 219))) {
                    result.setData(obj.getString(StringDecryptor.decryptString(new byte[]{}, 220)));
                }
                if (obj.has(ByteCodec.decode(new byte[]{}, 152))) {
                    result.setCode(obj.getInt(StringDecryptor.decryptString(new byte[]{}, 174)));
                }
                return result;
            }
        });
    }
}
