/*
 * Moves values between the WebView CookieManager and the SDK. It writes signed device and account
 * parameters as cookies for allowed URLs, and reads pay and target data back out of cookies.
 * syncCookies and reportWebInfo first check UrlWhitelist.isAllowedUrl, then build parameters
 * through buildCookieParams (device ids, product name, account, email, uptime and a signature from
 * UrlParamSigner) and store them with setCookies, one cookie per map entry. parseInfoFromCookie
 * and parsePayCookie both go through parseCookies, which turns the cookie string for a URL into a
 * key-value map. clearCookies wipes every cookie in the shared CookieManager.
 */
package com.vivo.unionsdk.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.DeviceIdInfo;
import com.vivo.unionsdk.n.PayTarget;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class CookieHelper {
    /**
     * Returns false and writes nothing when the context is null, the URL is not allowed or no
     * cookie exists for it. Otherwise it takes the account and email values from the existing
     * cookies, using empty strings when they are absent, writes a fresh signed parameter set and
     * returns true.
     */
    public static boolean syncCookies(Context context, String url) {
        if (context == null || !UrlWhitelist.isAllowedUrl(url)) {
            return false;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        String[] split = cookies.split(StringDecryptor.decryptString(new byte[]{}, 37));
        String account = "";
        String email = "";
        for (String keyValue : split) {
            if (!TextUtils.isEmpty(keyValue)) {
                String[] kv = keyValue.split(ByteCodec.decode(new byte[]{}, 123));
                // Only entries that split into exactly two parts are used, so a pair whose value
                // contains the separator again is skipped. When a key appears twice, the later
                // value wins.
                if (kv.length == 2) {
                    if (TextUtils.equals(kv[0].trim(), StringDecryptor.decryptString(new byte[]{}, 34))) {
                        account = kv[1];
                    } else if (TextUtils.equals(kv[0].trim(), StringDecryptor.decryptString(new byte[]{}, 128))) {
                        email = kv[1];
                    }
                }
            }
        }
        // When the URL contains a given marker, the cookies are written under one fixed domain
        // instead of the page URL.
        if (url.contains(StringDecryptor.decryptString(new byte[]{}, 127))) {
            url = ByteCodec.decode(new byte[]{}, 250);
        }
        setCookies(url, buildCookieParams(context, account, email));
        return true;
    }

    public static void reportWebInfo(Context context, String url) {
        if (context != null && UrlWhitelist.isAllowedUrl(url)) {
            HashMap<String, String> params = new HashMap<>();
            // If syncCookies succeeded, it has already written the signed parameters, so params
            // stays empty and only the fields added below go out. Otherwise a signed set is built
            // with null account and email.
            if (!syncCookies(context, url)) {
                params = buildCookieParams(context, null, null);
            }
            String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            params.put(ByteCodec.decode(new byte[]{}, 45), sdkVersion);
            String systemVersion = Build.VERSION.RELEASE;
            params.put(StringDecryptor.decryptString(new byte[]{}, 226), systemVersion);
            String packageName = context.getPackageName();
            params.put(ByteCodec.decode(new byte[]{}, 169), packageName);
            // The query value is copied only when the URL contains a given marker and its parsed
            // query map has the checked key.
            if (!TextUtils.isEmpty(url) && url.contains(ByteCodec.decode(new byte[]{}, 8))) {
                Map map = UrlHelpers.getUriQueryMap(url);
                if (map != null && map.containsKey(StringDecryptor.decryptString(new byte[]{}, 95))) {
                    String pos = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 142));
                    params.put(ByteCodec.decode(new byte[]{}, 119), pos);
                }
            }
            String status = String.valueOf(0);
            params.put(StringDecryptor.decryptString(new byte[]{}, 114), status);
            String appVersion = Helpers.formatPackageVersion(context);
            params.put(ByteCodec.decode(new byte[]{}, 36), appVersion);
            String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
            params.put(StringDecryptor.decryptString(new byte[]{}, 146), channelInfo);
            String payType = Helpers.isVivoMobile() ? StringDecryptor.decryptString(new byte[]{}, 110) : StringDecryptor.decryptString(new byte[]{}, 135);
            params.put(StringDecryptor.decryptString(new byte[]{}, 61), payType);
            params.put(ByteCodec.decode(new byte[]{}, 205), StringDecryptor.decryptString(new byte[]{}, 146));
            // All of these cookies are written to one fixed domain, not to the URL passed in.
            setCookies(StringDecryptor.decryptString(new byte[]{}, 65), params);
        }
    }

    /**
     * Missing cookies give null fields in the returned PayTarget, because parseCookies returns an
     * empty map when the URL has no cookie.
     */
    public static PayTarget parseInfoFromCookie(String url) {
        Map<String, String> cookies = parseCookies(url);
        String accountInfo = cookies.get(StringDecryptor.decryptString(new byte[]{}, 22));
        String emailInfo = cookies.get(StringDecryptor.decryptString(new byte[]{}, 27));
        String extraInfo = cookies.get(ByteCodec.decode(new byte[]{}, 47));
        return new PayTarget(accountInfo, emailInfo, extraInfo);
    }

    public static RequestParams parsePayCookie(String url) {
        Map<String, String> cookies = parseCookies(url);
        String pluginName = cookies.get(StringDecryptor.decryptString(new byte[]{}, 218));
        String version = cookies.get(StringDecryptor.decryptString(new byte[]{}, 53));
        String sdkId = cookies.get(StringDecryptor.decryptString(new byte[]{}, 93));
        String packageName = cookies.get(StringDecryptor.decryptString(new byte[]{}, 47));
        String source = cookies.get(ByteCodec.decode(new byte[]{}, 66));
        // The concatenated string is used only for the debug log below.
        String payParams = StringDecryptor.decryptString(new byte[]{}, 234) + sdkId + StringDecryptor.decryptString(new byte[]{}, 235) + version + StringDecryptor.decryptString(new byte[]{}, 253) + packageName + ByteCodec.decode(new byte[]{}, 224) + pluginName;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 212), payParams);
        RequestParams params = new RequestParams();
        params.setPackageName(packageName);
        params.setSdkId(sdkId);
        params.setVersion(version);
        params.setPluginName(pluginName);
        // The source id is set only when it differs from the sdk id, so equal values, including
        // both being null, leave it unset.
        if (!TextUtils.equals(source, sdkId)) {
            params.setSourceId(source);
        }
        return params;
    }

    /**
     * The signature is computed from the map as it stands once the device ids, product, email,
     * name and uptime are in it. It must therefore be put last, because any field added after it
     * is not covered by the signature.
     */
    private static HashMap<String, String> buildCookieParams(Context context, String accountName, String email) {
        HashMap<String, String> params = new HashMap<>();
        addDeviceIds(params, context);
        String product = Urls.encode(Device.getProductName());
        params.put(ByteCodec.decode(new byte[]{}, 91), product);
        String encodeEmail = Urls.encode(email);
        params.put(ByteCodec.decode(new byte[]{}, 12), encodeEmail);
        String encodeName = Urls.encode(accountName);
        params.put(ByteCodec.decode(new byte[]{}, 166), encodeName);
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so one hour after
        // boot this value is "3600000".
        String encodeSinceBoot = Urls.encode(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecryptor.decryptString(new byte[]{}, 134), encodeSinceBoot);
        String signStr = UrlParamSigner.signParams(context, params);
        params.put(ByteCodec.decode(new byte[]{}, 150), signStr);
        return params;
    }

    private static Map<String, String> parseCookies(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return map;
        }
        String[] cookies = cookie.split(StringDecryptor.decryptString(new byte[]{}, 42));
        for (String kvs : cookies) {
            if (!TextUtils.isEmpty(kvs)) {
                String[] kv = kvs.split(ByteCodec.decode(new byte[]{}, 205));
                if (kv.length == 2) {
                    map.put(kv[0].trim(), kv[1]);
                }
            }
        }
        return map;
    }

    /**
     * On Android P and above it adds a device id and a vaid. The device id is filled only when the
     * id info is a DeviceIdInfo and is empty otherwise, and both keys get empty values when no id
     * info is available. The value from Device.getImei is added only below Android Q and only when
     * a default shared preference flag is true; that flag defaults to false.
     */
    private static void addDeviceIds(HashMap<String, String> params, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IdInfo deviceIdInfo = Device.getDeviceAvalidIds(context);
            if (deviceIdInfo != null) {
                if (deviceIdInfo instanceof DeviceIdInfo) {
                    params.put(ByteCodec.decode(new byte[]{}, 0), Urls.encode(((DeviceIdInfo) deviceIdInfo).getDeviceId()));
                } else {
                    params.put(StringDecryptor.decryptString(new byte[]{}, 70), "");
                }
                params.put(ByteCodec.decode(new byte[]{}, 156), Urls.encode(deviceIdInfo.getVaid()));
            } else {
                params.put(ByteCodec.decode(new byte[]{}, 181), "");
                params.put(StringDecryptor.decryptString(new byte[]{}, 20), "");
            }
        }
        if (context != null) {
            boolean imeiAllowed = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ByteCodec.decode(new byte[]{}, 183), false);
            if (imeiAllowed && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                params.put(ByteCodec.decode(new byte[]{}, 227), Urls.encode(Device.getImei(context)));
            }
        }
    }

    private static void setCookies(String domain, Map<String, String> params) {
        // Nothing is written for a null domain or a null or empty map. Each entry becomes a
        // separate setCookie call made of the key, a separator, the value and a fixed suffix.
        if (domain != null && params != null && params.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                cookieManager.setCookie(domain, key + ByteCodec.decode(new byte[]{}, 1) + value + ByteCodec.decode(new byte[]{}, 69));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies is used from Lollipop on, and older releases use removeAllCookie. flush
        // is called in both cases so the cleared state is persisted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        cookieManager.flush();
    }

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
