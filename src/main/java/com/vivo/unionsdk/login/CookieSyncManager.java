/*
 * Keeps a signed-in account's cookie string encrypted per account and later writes it back into
 * the WebView cookie store. encryptAndSaveAccount stores the cookies under the account id and
 * records that id as the last account. syncCookies takes the account from the parsed pay cookie,
 * or from that last account, decrypts its cookies, splits them with parseCookieString and sets
 * each pair on the CookieManager. getInstance must run first, since it sets the static context the
 * other methods pass on.
 */
package com.vivo.unionsdk.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class CookieSyncManager
{
    private static Context appContext;

    public static CookieSyncManager getInstance(Context context)
    {
        appContext = context.getApplicationContext();
        // The holder class creates the single instance on first access, so every call returns the
        // same object while the context is replaced each time.
        return InstanceHolder.getInstance();
    }

    private CookieSyncManager() {
    }

    private static Map<String, String> parseCookieString(String cookieString)
    {
        Map<String, String> cookieMap = new HashMap();
        if (TextUtils.isEmpty(cookieString)) {
            return cookieMap;
        }

        for (String cookie : cookieString.split(StringDecryptor.decryptString(new byte[]{}, 146))) {
            if (TextUtils.isEmpty(cookie))
                continue;
            String[] pair = cookie.split(ByteCodec.decode(new byte[]{}, 5));
            // A piece must split into exactly two parts, so one whose value holds the separator
            // again is skipped; keys are trimmed, values are not, and a repeated key keeps its
            // last value.
            if (pair.length != 2)
                continue;
            cookieMap.put(pair[0].trim(), pair[1]);
        }

        return cookieMap;
    }

    public boolean encryptAndSaveAccount(RequestParams info, String cookies) {
        boolean result = false;

        String account = info != null ? info.getId() : null;

        // Returns false without touching storage when info is null or the id or cookies are empty.
        if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(cookies))) try {
                boolean encrypted = CookieEncryptUtil.encrypt(appContext, account, cookies);
                // The last account is recorded even when encrypt returns false; if either call
                // throws, the result stays false.
                CookieEncryptUtil.updateLastAccount(appContext, account);
                result = encrypted;
            } catch (Exception e) {
                LOG.i(ByteCodec.decode(new byte[]{}, 188), ByteCodec.decode(new byte[]{}, 151)+e.toString());
            }

        return result;
    }

    public void syncCookies(CookieSyncCallback callback)
    {
        if (callback == null) {
            return;
        }

        String account = null;
        RequestParams info = CookieHelper.parsePayCookie(ByteCodec.decode(new byte[]{}, 246));
        // If no pay cookie parses, account stays null and the method ends at the empty check
        // below; only an empty id falls back to the stored last account, which is also reported.
        if (info != null) {
            account = info.getId();
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 179), StringDecryptor.decryptString(new byte[]{}, 195)+account);
                AccountSessionManager.getInstance().reportAccount(account);
            }
        }
        // Returns inside this block still pass through finally, so the callback fires, but an
        // exception in the parsing or reporting above skips it.
        try
        {
            if (TextUtils.isEmpty(account)) {
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 184), ByteCodec.decode(new byte[]{}, 98));
                return;
            }

            String cookies = CookieEncryptUtil.decrypt(appContext, account);
            if (TextUtils.isEmpty(cookies))
                return;
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            for (Map.Entry<String, String> cookie : parseCookieString(cookies).entrySet()) {
                CookieManager.getInstance().setCookie(StringDecryptor.decryptString(new byte[]{}, 152), cookie.getKey() + ByteCodec.decode(new byte[]{}, 52) + cookie.getValue());
            }

            // flush exists from API 21 and writes the cookies to storage at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            }
        }
        catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 131), ByteCodec.decode(new byte[]{}, 46)+e.toString());
        }
        finally
        {
            if (callback != null)
                callback.onSyncFinished();
        }
    }

    public String getLastAccount()
    {
        return CookieEncryptUtil.getLastAccount(appContext);
    }

    public static final class InstanceHolder
    {
        private static final CookieSyncManager instance = new CookieSyncManager();
        public static CookieSyncManager getInstance()
        {
            return instance;
        }
    }
}
