/*
 * Keeps one process-wide login session and sends each login result to every page's callback. init
 * stores the application context, package name and app type, and registers an activity lifecycle
 * listener; later reports depend on those values. Callbacks are keyed by activity class name. The
 * lifecycle listener keeps the latest tracked resumed activity and a resumed flag per class, and
 * drops a class's callback when one of its activities is destroyed. dispatchLoginResult saves a
 * login flag and the account id, then calls each callback and reports the outcome.
 */
package com.vivo.unionsdk.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.ActivityChecker;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AccountSessionManager {

    private Context context;

    private RequestParams loginInfo;

    private String packageName;

    /**
     * App type from the first init's config; every report made by this class includes it.
     */
    private int appType;

    /**
     * The latest resumed activity that passed the ActivityChecker filter; cleared only when that
     * same instance is destroyed.
     */
    private Activity topActivity = null;

    // 当前是否前台 true 前台 false 后台
    private boolean foreground;

    /**
     * Created lazily by getInstance, which is synchronized so only one instance is made.
     */
    private static AccountSessionManager instance;

    // 保存所有页面的登录回调
    private HashMap<String, VivoAccountCallback> callbacks;
    // 保存page 状态是否onResume
    private HashMap<String, Boolean> activityStates = new HashMap<String, Boolean>();

    public RequestParams getLoginInfo() {
        return loginInfo;
    }

    /**
     * @return 是否有界面处于onResume状态
     */
    public boolean hasResumedActivity() {
        // True if any class's last recorded state is resumed; for example, a class that was
        // resumed and then paused counts as false.
        return activityStates.containsValue(true);
    }


    public synchronized static AccountSessionManager getInstance() {
        if (instance == null) {
            instance = new AccountSessionManager();
        }
        return instance;
    }

    public void init(Context context, VivoConfigInfo config) {
        // Only the first init takes effect; later calls just log a warning and keep the first
        // context and config.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = config.getAppType();
            String log = ByteCodec.decode(new byte[]{},155) + packageName + StringDecryptor.decryptString(new byte[]{},189) + appType;
            LOG.i(StringDecryptor.decryptString(new byte[]{},191), log);
            // The cast needs the application context to be an Application.
            registerLifecycle((Application) this.context);
        } else {
            LOG.w(ByteCodec.decode(new byte[]{},194), ByteCodec.decode(new byte[]{},147));
        }
    }

    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new HashMap<String, VivoAccountCallback>();
        }
        // A second activity of the same class replaces the earlier callback, since both share one
        // key.
        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * 处理登录请求结果
     */
    public void dispatchLoginResult(int status, RequestParams loginInfo, int reason) {
        if(context != null) {
            SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
            // The saved flag is true only for status 0 with non-null loginInfo; it is not written
            // at all if init has not run.
            share.edit().putBoolean(StringDecryptor.decryptString(new byte[]{},21),
                    (status == 0 && loginInfo != null)).commit();
        }

        if (loginInfo != null) {
            // The account id is saved whenever loginInfo is present, even when status is not 0.
            AccountStore.getInstance(context).saveOpenId(loginInfo.getId());
        }
        if (callbacks == null) {
            return;
        }
        for (Map.Entry<String, VivoAccountCallback> entry : callbacks.entrySet()) {
            VivoAccountCallback value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                String log = StringDecryptor.decryptString(new byte[]{},173) + entry.getKey();
                LOG.d(ByteCodec.decode(new byte[]{},191), log);
            }
            String message = ByteCodec.decode(new byte[]{},32) + value.toString();
            LOG.d(ByteCodec.decode(new byte[]{},32), message);

            // Status 0 with info leads to login plus a report; status 2 leads to logout with the
            // reason and no report; any other case, including status 0 with null info, leads to
            // cancel plus a report with null ids.
            if (status == 0 && loginInfo != null) {
                value.onVivoAccountLogin(loginInfo.getOpenId(), loginInfo.getAuthToken(), loginInfo.getNickname());
                reportLoginEvent(status, loginInfo.getId(), loginInfo.getAuthToken());
            } else if (status == 2) {
                value.onVivoAccountLogout(reason);
            } else {
                value.onVivoAccountLoginCancel();
                reportLoginEvent(status, null, null);
            }
        }
    }

    // 上报登录情况
    private void reportLoginEvent(int result, String openid, String token) {
        // The action depends on the result: 0 and 2 each get their own value, and any other result
        // gets a third one.
        String action = null;
        if (result == 0) {
            action = ByteCodec.decode(new byte[]{},173);
        } else if (result == 2) {
            action = null;
        } else {
            action = ByteCodec.decode(new byte[]{},152);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ByteCodec.decode(new byte[]{},45), ByteCodec.decode(new byte[]{},36));
        params.put(ByteCodec.decode(new byte[]{},234), action);
        params.put(StringDecryptor.decryptString(new byte[]{},119), StringDecryptor.decryptString(new byte[]{},90));
        // The report uses context, appType and packageName as set by init.
        ReportSender.reportWithPackage(params, context, appType, packageName, openid, token);
    }

    public void reportAccount(String uuid) {
        String login_type = ByteCodec.decode(new byte[]{},36);
        String openid_type = StringDecryptor.decryptString(new byte[]{},56);
        // A null or empty uuid selects a different openid type value for the event.
        if (TextUtils.isEmpty(uuid)) {
            openid_type = ByteCodec.decode(new byte[]{},172);
        }
        ReportSender.reportEvent(context, login_type, new String[]{openid_type});
    }

    public void jumpToWebUrl(Activity activity, String url, int controlFlag) {
        // URLs that are not http or https are ignored without any callback.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        String noticeId = String.valueOf(1001);
        params.put(ByteCodec.decode(new byte[]{},58), noticeId);
        params.put(StringDecryptor.decryptString(new byte[]{},245), url);
        String jumpFlag = String.valueOf(controlFlag);
        params.put(ByteCodec.decode(new byte[]{},6), jumpFlag);

        // The tracked top activity is preferred as the launch host, but the package name still
        // comes from the activity passed in.
        Activity act = topActivity;
        if (act == null) {
            act = activity;
        }
        String packageName = activity.getPackageName();
        JumpUtils.jumpToClientActivity(act, ByteCodec.decode(new byte[]{},137), packageName, params);
    }

    public void setLoginInfo(RequestParams info) {
        this.loginInfo = info;
    }

    private void registerLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every lifecycle event except a tracked resume clears foreground, so it is true
                // only between a tracked resume and the next event.
                foreground = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                foreground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only tracked classes update topActivity and the resumed map, but a pause records
                // false for any class.
                if (ActivityChecker.isTrackedActivity(activity.getClass().getCanonicalName())) {
                    topActivity = activity;
                    foreground = true;
                    activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                foreground = false;
                activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                foreground = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {
                foreground = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                foreground = false;
                // Identity comparison, so destroying another instance of the same class leaves
                // topActivity unchanged.
                if (topActivity == activity) {
                    topActivity = null;
                }
                if (callbacks != null) {
                    // Removal is by class name, so destroying any instance removes the callback
                    // registered for that class.
                    callbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }

}
