/*
 * Routes a game app's account, payment, jump and device requests to a remote service through
 * CommandClient, as one per-process singleton. init must run first: it creates the main-looper
 * Handler, Launcher, PayLauncher and ConnectManager that most other methods use. Public requests
 * are posted to that Handler and gated by checkReady, which returns true only in connection state
 * 0. When the connection isn't ready, pay, recharge, signPay, account-center, register-login and
 * miss-order requests are stored in the pending fields under a pendingAction code, and
 * handleLaunchResult replays them once a launch succeeds. Results come back through the on*
 * methods, which find the stored callback, invoke it and usually remove it.
 */
package com.vivo.unionsdk.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.Launcher;
import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.UserConfig;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.lifecycle.LifecycleListener;
import com.vivo.unionsdk.remote.BaseConnector;
import com.vivo.unionsdk.remote.ConnectManager;
import com.vivo.unionsdk.remote.RemoteServiceConnector;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.order.MissOrderManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Holds all SDK state in plain fields with no locking apart from getInstance; the public entry
 * points mostly post runnables to the main-looper Handler, so the state they touch is read and
 * written on that thread.
 */
public class SdkManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SdkManager instance;
    /**
     * Static counter behind nextTransNo; it starts at 0 in each process and is not persisted, so
     * transaction numbers repeat across restarts.
     */
    private static int transNoSeed;

    /**
     * Built once in handleLaunchResult and then reused on every later successful launch.
     */
    private Thread shutdownHook = null;
    /**
     * Bound to the main looper in init; it stays null until then, and postToHandler drops every
     * runnable while it is null.
     */
    private Handler handler;
    private Context context;
    private PayLauncher payLauncher;

    /**
     * Outstanding pay and recharge callbacks, keyed by the pay info's callback key or by the
     * recharge transNo; onPaySuccess, onPayResult and onPayFailed remove an entry, and
     * checkPendingOrders fails and clears them all.
     */
    private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<>();
    /**
     * Sign-pay callbacks keyed by the cp agreement number; onSignPayCallback removes the entry
     * whose key matches its third argument.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<>();
    /**
     * Null until the first registerAccountCallback runs on the Handler; onAccountLogin checks for
     * null before iterating.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;

    private MissOrderEventHandler missOrderHandler;
    private VibrateStatusCallback vibrateCallback;
    private VivoCommunityCallback communityCallback;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private VivoExitCallback exitCallback;
    private FillRealNameCallback fillRealNameCallback;

    private SecretaryHandler secretaryHandler;

    /**
     * Activity captured when a request is deferred; handleLaunchResult passes it back to the
     * deferred call and to dismissProgressDialog.
     */
    private Activity pendingActivity;

    private ConnectManager connectManager;

    // 重试次数(最多五次)
    private int checkRetryCount = 0;
    /**
     * Read from the config in init; 0 and 1 start and stop the Launcher, 0 and 2 skip the remote
     * logout, 1 takes uid, extUid and token from the registered plugin, 2 copies extUid into uid,
     * and pay maps -1 to 1 when registering with an old server.
     */
    private int appType;
    private String packageName;

    /**
     * Set in init; showAssistViewIfNeeded needs it when no plugin is registered for this package.
     */
    private boolean serviceReady = true;
    /**
     * Copied from the config's self-check flag in init and only read back through
     * isSelfCheckEnabled.
     */
    private boolean selfCheckEnabled = true;

    // action to resume once the remote service is connected
    private int pendingAction = -1;
    /**
     * Flag passed back into payWithFlag when pendingAction 2 is replayed.
     */
    private int pendingPayFlag;

    /**
     * Sign-pay request held for pendingAction 5; handleLaunchResult nulls it after the replay
     * call.
     */
    private SignPayInfo pendingSignPayInfo;
    private VivoPayInfo pendingPayInfo;
    private VivoRechargeInfo pendingRechargeInfo;
    private VivoPayCallback pendingPayCallback;
    private SignPayResultCallback pendingSignPayCallback;

    /**
     * Arguments of a deferred registerLogin, replayed when pendingAction is 4; they stay set after
     * the replay.
     */
    private String pendingLoginName;
    private String pendingLoginCode;
    private String pendingLoginToken;
    private String pendingLoginOpenid;

    private Launcher launcher;

    /**
     * Two-element array holding x at index 0 and y at index 1; it is loaded lazily from UserConfig
     * on the first show, or set directly by setAssistViewBounds.
     */
    private int[] assistViewBounds;
    /**
     * Becomes true only after RegisterSecretaryCommand is sent; onMessageCountChanged refuses to
     * forward counts until then.
     */
    private boolean secretaryRegistered = false;
    /**
     * Set true by initPayManager and false when registerMissOrderEventHandler finds the pay
     * version unsupported; destroyPayManager and checkPackagesInstalled only log while it is
     * false.
     */
    private boolean initialized;

    /**
     * Created by initPayManager; it stays null until a miss-order handler has been registered
     * while the connection is ready, or until pendingAction 6 is replayed.
     */
    private MissOrderManager payManager;
    /**
     * One shared dialog; showProgressDialog dismisses the previous one before it replaces this
     * reference.
     */
    private ProgressDialog progressDialog;

    /**
     * Set by the sendCommand overloads and kept until the matching clear method runs, so
     * notifyResult and notifyPayInfo can fire more than once.
     */
    private ResultCallback resultCallback;
    private PayInfoCallback payInfoCallback;

    /**
     * Reacts to package broadcasts that match the filter from registerPackageReceiver; the package
     * name is the data URI's scheme-specific part, and only one package name (a decoded constant)
     * is acted on.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            // A broadcast with no data URI yields null here, and the equals check below then
            // returns early.
            String packageName = uri != null ? uri.getSchemeSpecificPart() : null;
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decode(new byte[]{}, 242) + action + ByteCodec.decode(new byte[]{}, 138) + packageName);
            LOG.i(StringDecryptor.decode(new byte[]{}, 248), builder.toString());
            if (!ByteCodec.decode(new byte[]{}, 47).equals(packageName)) {
                return;
            }
            // Both accepted actions reschedule the same reconnect: removing any queued run first
            // means a burst of broadcasts within 500 ms results in one reconnect, 500 ms after the
            // last one.
            if (ByteCodec.decode(new byte[]{}, 169).equals(action)) {
                handler.removeCallbacks(SdkManager.this.reconnectRunnable);
                handler.postDelayed(SdkManager.this.reconnectRunnable, 500L);
            } else if (ByteCodec.decode(new byte[]{}, 187).equals(action)) {
                handler.removeCallbacks(SdkManager.this.reconnectRunnable);
                handler.postDelayed(SdkManager.this.reconnectRunnable, 500L);
            }
        }
    };
    /**
     * Reconnects and resets PayLauncher's request flags; it is posted only from the package
     * receiver.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connectManager.connect();
            if (payLauncher != null) {
                payLauncher.clearRequestFlags();
            }
        }
    };

    /**
     * One callback per union-command key, filled by sendUnionCommand; a second request with the
     * same key overwrites the first, and onCallbackResult removes the key after answering.
     */
    private Map<String, VivoCallback> callbackMap = new HashMap<>();

    private SdkManager() {
    }

    /**
     * The static accessors and setters that follow each read or write one private field, or call
     * one private method, of the given instance; the runnables and listeners in this class call
     * them.
     */
    public static String getPackageName(SdkManager sdkManager) {
        return sdkManager.packageName;
    }

    public static MissOrderManager getPayManager(SdkManager sdkManager) {
        return sdkManager.payManager;
    }

    public static VivoExitCallback getExitCallback(SdkManager sdkManager) {
        return sdkManager.exitCallback;
    }

    public static HashSet getAccountCallbacks(SdkManager sdkManager) {
        return sdkManager.accountCallbacks;
    }

    public static VivoCommunityCallback getCommunityCallback(SdkManager sdkManager) {
        return sdkManager.communityCallback;
    }

    public static HashMap getPayCallbacks(SdkManager sdkManager) {
        return sdkManager.payCallbacks;
    }

    public static void reportEvent(SdkManager sdkManager) {
        sdkManager.reportEvent();
    }

    public static ConnectManager getConnectManager(SdkManager sdkManager) {
        return sdkManager.connectManager;
    }

    public static HashMap getSignPayCallbacks(SdkManager sdkManager) {
        return sdkManager.signPayCallbacks;
    }

    public static Runnable getReconnectRunnable(SdkManager sdkManager) {
        return sdkManager.reconnectRunnable;
    }

    public static Handler getHandler(SdkManager sdkManager) {
        return sdkManager.handler;
    }

    public static Launcher getLauncher(SdkManager sdkManager) {
        return sdkManager.launcher;
    }

    public static Map getCallbackMap(SdkManager sdkManager) {
        return sdkManager.callbackMap;
    }

    public static VivoRealNameInfoCallback getRealNameCallback(SdkManager sdkManager) {
        return sdkManager.realNameInfoCallback;
    }

    public static boolean checkReady(SdkManager sdkManager) {
        return sdkManager.checkReadyState();
    }

    public static int getAppType(SdkManager sdkManager) {
        return sdkManager.appType;
    }

    public static Context getContext(SdkManager sdkManager) {
        return sdkManager.context;
    }

    public static PayLauncher getPayLauncher(SdkManager sdkManager) {
        return sdkManager.payLauncher;
    }

    /**
     * Registers on the application context set by init; the filter needs a data scheme, because an
     * IntentFilter without one never matches an intent that carries a data URI.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        intentFilter.addDataScheme(ByteCodec.decode(new byte[]{}, 102));
        this.context.registerReceiver(this.packageReceiver, intentFilter);
    }

    /**
     * Sends one fixed report event; pay and payWithFlag call it after PayLauncher accepts a
     * payment.
     */
    private void reportEvent() {
        ReportSender.reportEvent(this.context, ByteCodec.decode(new byte[]{}, 166));
    }

    /**
     * Tells the server a miss-order handler exists, then builds MissOrderManager around whatever
     * handler is stored now; it runs from registerMissOrderEventHandler when ready, or from
     * handleLaunchResult for pendingAction 6.
     */
    private void initPayManager() {
        MissOrderHandlerCommand command = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
        this.payManager = new MissOrderManager(this.context, this.missOrderHandler);
        this.initialized = true;
    }

    /**
     * Nothing in this class sets secretaryRegistered back to false once this has run.
     */
    private void sendRegisterSecretaryCommand() {
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
        this.secretaryRegistered = true;
    }

    /**
     * Hooks activity lifecycle states to assist-view visibility, Launcher foreground and
     * background calls and logout, and forwards configuration changes to the server.
     */
    private void registerListeners() {
        ActivityStateManager.getInstance().addListener(new LifecycleListener() {
            @Override
            public void onStateChanged(int state) {
                // Dispatches on four states: 4 resumes and shows, 5 hides after 200 ms, 6
                // schedules a delayed logout check, 7 hides at once; any other state is ignored.
                if (state != 4) {
                    if (state != 5) {
                        if (state != 6) {
                            if (state == 7) {
                                // Hides with no delay for state 7, then tells the Launcher about
                                // the background only for app type 0.
                                SdkManager.hideAssistViewIfNeededFor(SdkManager.this, 0L, StringDecryptor.decode(new byte[]{}, 220));
                                if (SdkManager.getAppType(SdkManager.this) == 0) {
                                    SdkManager.getLauncher(SdkManager.this).onBackground();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Re-checks the state 200 ms later and logs out with code 20001 only if it
                        // is still 6, so a state that moves on within that window causes no
                        // logout.
                        SdkManager.getHandler(SdkManager.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityStateManager.getInstance().getState() == 6) {
                                    SdkManager.this.loginOut(20001);
                                    // Stops the Launcher only for app types 0 and 1, and only when
                                    // it is still running.
                                    if ((SdkManager.getAppType(SdkManager.this) == 0 || SdkManager.getAppType(SdkManager.this) == 1) && !SdkManager.getLauncher(SdkManager.this).isStopped()) {
                                        SdkManager.getLauncher(SdkManager.this).stop();
                                    }
                                }
                            }
                        }, 200L);
                        return;
                    }
                    // State 5 asks the server to hide the assist view after a 200 ms delay rather
                    // than at once.
                    SdkManager.hideAssistViewIfNeededFor(SdkManager.this, 200L, ByteCodec.decode(new byte[]{}, 67));
                    if (SdkManager.getAppType(SdkManager.this) == 0) {
                        SdkManager.getLauncher(SdkManager.this).onBackground();
                        return;
                    }
                    return;
                }
                // State 4 first restarts a stopped Launcher for types 0 and 1, then asks for the
                // assist view, and for type 0 reports the foreground.
                if ((SdkManager.getAppType(SdkManager.this) == 0 || SdkManager.getAppType(SdkManager.this) == 1) && SdkManager.getLauncher(SdkManager.this).isStopped()) {
                    SdkManager.getLauncher(SdkManager.this).resume();
                }
                SdkManager.showAssistViewIfNeededFor(SdkManager.this, ByteCodec.decode(new byte[]{}, 210));
                if (SdkManager.getAppType(SdkManager.this) == 0) {
                    SdkManager.getLauncher(SdkManager.this).onForeground();
                }
            }
        });
        // Forwards configuration changes only when connected; checkReady(false) shows no toast,
        // but it still throws if the context was cleared.
        this.context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                if (SdkManager.checkReadyFor(SdkManager.this, false)) {
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), new ConfigurationChangedCommand());
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * Fails every outstanding pay callback with code -100 and empties the map, then may re-show
     * the assist view; z records whether a current activity exists. Any exception is caught and
     * only logged.
     */
    public void checkPendingOrders() {
        boolean z = true;
        if (ActivityStateManager.getInstance().getCurrentActivity() == null) {
            z = false;
        }
        StringBuilder jobString = new StringBuilder();
        jobString.append(ByteCodec.decode(new byte[]{}, 0) + z);
        LOG.i(ByteCodec.decode(new byte[]{}, 71), jobString.toString());
        try {
            // Each entry gets an OrderResultInfo holding just its key as the transNo.
            for (Map.Entry<String, VivoPayCallback> entry : this.payCallbacks.entrySet()) {
                String str = entry.getKey();
                VivoPayCallback vivoPayCallback = entry.getValue();
                notifyPayResult(-100, new OrderResultInfo.Builder().transNo(str).build(), vivoPayCallback);
            }
            // The map is cleared after the loop instead of removing entries inside it, which would
            // throw ConcurrentModificationException.
            this.payCallbacks.clear();
            BaseConnector connState = this.connectManager.getConnector();
            // The re-show needs a remote connector whose server is 620 or newer, a current
            // activity, and fewer than 5 earlier retries; with an activity present, the sixth and
            // later calls only flush callbacks.
            if (!(connState instanceof RemoteServiceConnector) || !z || ((RemoteServiceConnector) connState).isServerVersionBelow620() || this.checkRetryCount >= 5) {
                return;
            }
            this.checkRetryCount++;
            LOG.d(StringDecryptor.decode(new byte[]{}, 171), ByteCodec.decode(new byte[]{}, 102));
            showAssistViewIfNeeded(ByteCodec.decode(new byte[]{}, 181));
        } catch (Exception e) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 38), StringDecryptor.decode(new byte[]{}, 95) + e);
        }
    }

    /**
     * After this, checkReady throws IllegalArgumentException, and init will run again because it
     * only returns early while the context is set.
     */
    public void clearContext() {
        this.context = null;
    }

    /**
     * Synchronized so two threads racing on the first call still share one instance.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * Post-increment: the first call returns 0, the next 1. It has no locking; pay, payWithFlag
     * and recharge call it only from Handler runnables.
     */
    public static int nextTransNo() {
        return transNoSeed++;
    }

    /**
     * The static helpers that follow forward to the private assist-view, ready-check and dialog
     * methods.
     */
    public static void hideAssistViewFor(SdkManager sdkManager, String packageName, long delayMills, String flag) {
        sdkManager.hideAssistView(packageName, delayMills, flag);
    }

    public static void hideAssistViewIfNeededFor(SdkManager sdkManager, long delayMills, String flag) {
        sdkManager.hideAssistViewIfNeeded(delayMills, flag);
    }

    public static void showAssistViewIfNeededFor(SdkManager sdkManager, String flag) {
        sdkManager.showAssistViewIfNeeded(flag);
    }

    public static boolean checkReadyFor(SdkManager sdkManager, boolean showToast) {
        return sdkManager.checkReady(showToast);
    }

    /**
     * Both secretary-state updates go straight to payLauncher, which exists only after init.
     */
    public void updateSecretaryState(int i, boolean z) {
        this.payLauncher.finishWithResult(i, z);
    }

    public void updateSecretaryStateWithFlag(boolean z, boolean z2, int i) {
        this.payLauncher.onPayStateChanged(z, z2, i);
    }

    /**
     * Ignored when no secretary handler has been set.
     */
    public void onSecretaryEnable(boolean enabled, int errorCode) {
        SecretaryHandler handler = this.secretaryHandler;
        if (handler != null) {
            handler.onSecretaryEnable(enabled, errorCode);
        }
    }

    /**
     * One-shot: the callback is cleared after the first status, so later statuses are dropped
     * until queryVibrateStatus stores a new one.
     */
    public void onVibrateStatus(int status) {
        VibrateStatusCallback callback = this.vibrateCallback;
        if (callback != null) {
            callback.onReceivedVibrateStatus(status);
            this.vibrateCallback = null;
        }
    }

    /**
     * Unlike the one-shot callbacks, resultCallback is kept after use and is dropped only by
     * clearResultCallback or replaced by the next sendCommand.
     */
    public void notifyResult(int i) {
        ResultCallback callback = this.resultCallback;
        if (callback != null) {
            callback.onResult(i);
        }
    }

    /**
     * A score of -1 reports failure and any other score reports success with isAdult; either way
     * the callback is then cleared.
     */
    public void onRealNameInfo(boolean isAdult, int score) {
        VivoRealNameInfoCallback callback = this.realNameInfoCallback;
        if (callback != null) {
            if (score == -1) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(isAdult, score);
            }
            this.realNameInfoCallback = null;
        }
    }

    /**
     * The key is removed even when no callback was stored, so a late second result for the same
     * key is dropped.
     */
    public void onCallbackResult(String command, String code, String result) {
        VivoCallback vivoCallback = this.callbackMap.get(command);
        if (vivoCallback != null) {
            vivoCallback.onCallbackResult(command, code, result);
        }
        this.callbackMap.remove(command);
    }

    public static void showProgressDialogFor(SdkManager sdkManager, Activity activity) {
        sdkManager.showProgressDialog(activity);
    }

    public static void dismissProgressDialogFor(SdkManager sdkManager, Activity activity) {
        sdkManager.dismissProgressDialog(activity);
    }

    /**
     * Shows a dialog that cannot be cancelled and closes it after 3 seconds; if the connection
     * state is still not 0 by then, a toast follows. A null or finishing activity gets no dialog.
     */
    private void showProgressDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes the previous dialog first, because the field is overwritten on the next line and
        // the old dialog would otherwise be unreachable.
        dismissProgressDialog(activity);
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(Urls.getUrl(StringDecryptor.decode(new byte[]{}, 31)));
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        // The timer is not cancelled when handleLaunchResult dismisses the dialog earlier; it then
        // dismisses again and skips the toast, since the state is 0.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkManager.dismissProgressDialogFor(SdkManager.this, activity);
                if (SdkManager.getConnectManager(SdkManager.this) == null || SdkManager.getConnectManager(SdkManager.this).getState() == 0) {
                    return;
                }
                Toast.makeText(SdkManager.getContext(SdkManager.this), Urls.getUrl(StringDecryptor.decode(new byte[]{}, 7)), Toast.LENGTH_SHORT).show();
            }
        }, 3000L);
    }

    /**
     * Logs and drops counts until RegisterSecretaryCommand has been sent; setSecretaryHandler
     * stores the handler before it sends that command.
     */
    public void onMessageCountChanged(int count) {
        if (!secretaryRegistered) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 134), ByteCodec.decode(new byte[]{}, 108));
            return;
        }
        this.secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * The finishing check is made on the passed activity, not the one that owns the dialog, so the
     * dialog is left open when a finishing activity is passed.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || this.progressDialog == null) {
            return;
        }
        this.progressDialog.dismiss();
    }

    /**
     * The variant used by most public calls: it shows a toast when the service is unavailable.
     */
    private boolean checkReadyState() {
        return checkReady(true);
    }

    private void logPayInfo(VivoPayInfo vivoPayInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteCodec.decode(new byte[]{}, 103) + vivoPayInfo);
        LOG.d(ByteCodec.decode(new byte[]{}, 85), sb.toString());
    }

    public static void logPayInfoFor(SdkManager sdkManager, VivoPayInfo vivoPayInfo) {
        sdkManager.logPayInfo(vivoPayInfo);
    }

    /**
     * Fills the pay info according to appType and returns its parameter map with one extra key,
     * whose value is the registered plugin's extUid for type 1 and null otherwise. The pay info
     * passed in is changed in place.
     */
    private Map<String, String> buildPayParams(VivoPayInfo vivoPayInfo) {
        String extUid = null;
        // Type 1 takes uid, extUid and token from the plugin registered for this package; with no
        // plugin, the info is left as it is.
        if (this.appType == 1) {
            RequestParams pluginByPackage = PluginRegistry.getInstance().getPluginByPackage(this.packageName);
            if (pluginByPackage != null) {
                extUid = pluginByPackage.getExtUid();
                vivoPayInfo.setUid(pluginByPackage.getId());
                vivoPayInfo.setExtUid(pluginByPackage.getExtUid());
                vivoPayInfo.setToken(pluginByPackage.getToken());
            }
        } else {
            // Type 2 reuses the caller's extUid as the uid; any other type only logs.
            if (this.appType == 2) {
                vivoPayInfo.setUid(vivoPayInfo.getExtUid());
            } else {
                LOG.e(ByteCodec.decode(new byte[]{}, 246), ByteCodec.decode(new byte[]{}, 128));
            }
        }
        Map<String, String> payMap = vivoPayInfo.toMapParams();
        payMap.put(ByteCodec.decode(new byte[]{}, 97), extUid);
        return payMap;
    }

    public static Map getPayParams(SdkManager sdkManager, VivoPayInfo vivoPayInfo) {
        return sdkManager.buildPayParams(vivoPayInfo);
    }

    /**
     * False when init has not stored a package name or when the context belongs to another
     * package.
     */
    private static boolean isCurrentPackage(Context context) {
        String packageName = SdkManager.getInstance().getPackageNameValue();
        return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
    }

    /**
     * Answers from local state for this app's own package and asks CommandServer for any other.
     */
    public static int getAppTypeFor(Context context, String packageName) {
        if (isCurrentPackage(context)) {
            return SdkManager.getInstance().getAppTypeValue();
        }
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    private int getAppTypeValue() {
        return this.appType;
    }

    private String getPackageNameValue() {
        return this.packageName;
    }

    /**
     * Chooses among four routes from the version code of one installed package and whether a
     * plugin is registered for this app. With a plugin: version 1540 or newer sends a forum jump
     * command, 600 to 1539 opens a built URL. Without a plugin, 1500 or newer jumps with type 2.
     * Every other case, e.g. a plugin with version 500 or no plugin with version 1400, opens the
     * client activity.
     */
    private void jumpToForum() {
        int versionCode = Helpers.getAppVersionCode(this.context, StringDecryptor.decode(new byte[]{}, 102));
        boolean hasPlugin = PluginRegistry.getInstance().getPluginByPackage(this.packageName) != null;
        if (hasPlugin && versionCode >= 600) {
            if (versionCode >= 1540) {
                JumpIndirectCommand command = new JumpIndirectCommand();
                command.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, command);
            } else {
                // The URL comes from a template with a placeholder replaced by this app's package
                // name.
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decode(new byte[]{}, 161), ByteCodec.decode(new byte[]{}, 19));
                params.put(ByteCodec.decode(new byte[]{}, 117), ByteCodec.decode(new byte[]{}, 71));
                String packageName = this.packageName;
                String url = StringDecryptor.decode(new byte[]{}, 250).replace(ByteCodec.decode(new byte[]{}, 35), packageName);
                JumpUtils.jumpTo(getCurrentActivity(), url, this.packageName, params);
            }
        } else if (!hasPlugin && versionCode >= 1500) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decode(new byte[]{}, 64), String.valueOf(true));
            JumpUtils.jumpTo(getCurrentActivity(), 2, this.packageName, map);
        } else {
            // Fallback route: passes 26 and a true flag to the client activity under this app's
            // package.
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecryptor.decode(new byte[]{}, 21), String.valueOf(26));
            map.put(ByteCodec.decode(new byte[]{}, 92), String.valueOf(true));
            Activity currentActivity = getCurrentActivity();
            JumpUtils.jumpToClientActivity(currentActivity, ByteCodec.decode(new byte[]{}, 151), this.context.getPackageName(), map);
        }
    }

    /**
     * A null activity is ignored. When ready, it sends a JumpCommand of type 2; when not ready, it
     * stores the activity under pendingAction 0 and shows the dialog, and handleLaunchResult calls
     * this method again.
     */
    public void jumpToAccountCenter(final Activity activity) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    ChannelInfoManager.getInstance().fetchChannelInfo();
                    // Clears any pending action so that a later launch result does not replay this
                    // request a second time.
                    SdkManager.setPendingAction(SdkManager.this, -1);
                    // If PayLauncher's precondition fails, nothing is sent and no callback exists
                    // to report it.
                    if (SdkManager.getPayLauncher(SdkManager.this).checkPayPrecondition(activity, SdkManager.getAppType(SdkManager.this))) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(StringDecryptor.decode(new byte[]{}, 195), String.valueOf(false));
                        String userOpenId = UserConfig.getInstance(SdkManager.getContext(SdkManager.this)).getUserOpenId();
                        params.put(StringDecryptor.decode(new byte[]{}, 175), userOpenId);
                        // Adds a true flag only when a channel is stored for the activity's
                        // package.
                        if (ChannelPrefs.getInstance(activity).hasChannel(activity.getPackageName(), false)) {
                            LOG.i(ByteCodec.decode(new byte[]{}, 50), StringDecryptor.decode(new byte[]{}, 189));
                            params.put(StringDecryptor.decode(new byte[]{}, 151), String.valueOf(true));
                        }
                        Context context = SdkManager.getContext(SdkManager.this);
                        String[] strArr = {ByteCodec.decode(new byte[]{}, 181)};
                        ReportSender.reportEvent(context, ByteCodec.decode(new byte[]{}, 14), strArr);
                        JumpCommand command = new JumpCommand(activity, 2, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                } else {
                    SdkManager.setPendingAction(SdkManager.this, 0);
                    SdkManager.setPendingActivity(SdkManager.this, activity);
                    SdkManager.showProgressDialogFor(SdkManager.this, activity);
                    LOG.i(ByteCodec.decode(new byte[]{}, 62), ByteCodec.decode(new byte[]{}, 69));
                }
            }
        });
    }

    /**
     * Handles the launch result; the statements above the initializer check only build a log line.
     * Only a result of 0 with a context goes on to set up the command channel, restore login,
     * start the Launcher, register the exit hook, show the assist view and replay any pending
     * action.
     */
    public void handleLaunchResult(int resultState) {
        StringBuilder statements = new StringBuilder();
        statements.append(ByteCodec.decode(new byte[]{}, 202) + resultState);
        statements.append(StringDecryptor.decode(new byte[]{}, 239) + String.valueOf(connectManager.getConnector()));
        statements.append(StringDecryptor.decode(new byte[]{}, 174) + (context == null ? null : getAppTypeFor(context, context.getPackageName())));
        statements.append(ByteCodec.decode(new byte[]{}, 212) + "4771" + ByteCodec.decode(new byte[]{}, 247));
        statements.append(StringDecryptor.decode(new byte[]{}, 155));
        statements.append(ByteCodec.decode(new byte[]{}, 99) + (context == null ? null : context.getPackageName()));
        LOG.i(StringDecryptor.decode(new byte[]{}, 205), statements.toString());
        // While SdkInitializer2 is disabled, the result is recorded as the scene type and nothing
        // else happens, whatever its value.
        SdkInitializer2 initializer = SdkInitializer2.getInstance();
        if (!initializer.isEnabled()) {
            LOG.i(ByteCodec.decode(new byte[]{}, 248), StringDecryptor.decode(new byte[]{}, 166));
            SdkInitializer2.getInstance().setSceneType(resultState);
            return;
        }
        if (resultState != 0) {
            return;
        }
        if (context == null) {
            return;
        }
        // The registry and CommandClient are initialized and bound to the current connector before
        // any command is sent below.
        PluginRegistry.getInstance().init(context);
        CommandClient.getInstance().init(context);
        CommandClient.getInstance().onInvokerChanged(connectManager.getConnector());
        ClientLaunchCommand launchParams = new ClientLaunchCommand();
        launchParams.setParams(ChannelInfoManager.getInstance().getChannelInfo(), Helpers.formatPackageVersion(context));
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), launchParams);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
        // A plugin registered for this package gets its login state restored; a valid plugin whose
        // parent is found also carries the parent's parameters.
        RequestParams plugin = PluginRegistry.getInstance().getPluginByPackage(context.getPackageName());
        if (plugin != null) {
            LOG.d(ByteCodec.decode(new byte[]{}, 12), StringDecryptor.decode(new byte[]{}, 22) + plugin.getExtUid());
            RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
            restoreLoginStateCommand.setCommandPrams(plugin);
            if (plugin.isValid()) {
                RequestParams parent = PluginRegistry.getInstance().getPlugin(plugin.getParentId());
                if (parent != null) {
                    LOG.d(ByteCodec.decode(new byte[]{}, 119), ByteCodec.decode(new byte[]{}, 35) + parent.getExtUid());
                    restoreLoginStateCommand.addParentParam(parent);
                }
            }
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreLoginStateCommand);
        }
        this.payLauncher.onResumeCheck();
        ReportSender.clearSession(context);
        // Only app types 0 and 1 start the Launcher, matching the lifecycle listener, which
        // resumes and stops it for those same types.
        if (this.appType == 0 || this.appType == 1) {
            this.launcher.start();
        }
        // Creates the hook thread once; on exit it asks the server to hide the assist view for
        // this package with no delay.
        if (shutdownHook == null) {
            shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    LOG.i(StringDecryptor.decode(new byte[]{}, 35), ByteCodec.decode(new byte[]{}, 147));
                    // 进程退出时隐藏助手
                    hideAssistViewFor(SdkManager.this, SdkManager.getPackageName(SdkManager.this), 0L, ByteCodec.decode(new byte[]{}, 29));
                }
            });
        }
        // On a later successful launch the same thread is already registered, and
        // Runtime.addShutdownHook throws IllegalArgumentException for that; the catch logs it and
        // continues.
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (Exception exception) {
            LOG.e(ByteCodec.decode(new byte[]{}, 125), ByteCodec.decode(new byte[]{}, 24), exception);
        }
        showAssistViewIfNeeded(ByteCodec.decode(new byte[]{}, 223));
        // Replays the stored request by its code: 0 account center, 1 pay, 2 pay with flag, 3
        // recharge, 4 register login, 5 sign pay, 6 pay manager. Each replayed call resets
        // pendingAction to -1 if the connection is now ready, or stores the request again if not.
        if (pendingAction == 0) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null) {
                jumpToAccountCenter(pendingActivity);
            }
        } else if (pendingAction == 1) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                pay(pendingActivity, pendingPayInfo, pendingPayCallback);
                // Cases 1 and 5 null their pending fields right after the call; this is safe
                // because pay and signPay capture their arguments before posting.
                pendingActivity = null;
                pendingPayInfo = null;
                pendingPayCallback = null;
            }
        } else if (pendingAction == 2) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                payWithFlag(pendingActivity, pendingPayInfo, pendingPayCallback, pendingPayFlag);
            }
        } else if (pendingAction == 3) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
                recharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
            }
        } else if (pendingAction == 4) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingLoginName != null) {
                registerLogin(pendingActivity, pendingLoginName, pendingLoginCode, pendingLoginToken, pendingLoginOpenid);
            }
        } else if (pendingAction == 5) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingSignPayInfo != null && pendingSignPayCallback != null) {
                signPay(pendingActivity, pendingSignPayInfo, pendingSignPayCallback);
                pendingActivity = null;
                pendingSignPayInfo = null;
                pendingSignPayCallback = null;
            }
        } else if (pendingAction == 6) {
            // Uses the handler saved by registerMissOrderEventHandler; pendingAction is not reset
            // here.
            initPayManager();
        }
    }

    /**
     * The static setters that follow assign one field of the given instance and return the value
     * assigned.
     */
    public static VibrateStatusCallback setVibrateCallback(SdkManager manager, VibrateStatusCallback callback) {
        return manager.vibrateCallback = callback;
    }

    public static SignPayInfo setPendingSignPayInfo(SdkManager manager, SignPayInfo info) {
        return manager.pendingSignPayInfo = info;
    }

    public static Activity setPendingActivity(SdkManager sdkManager, Activity activity) {
        return sdkManager.pendingActivity = activity;
    }

    public static VivoPayInfo setPendingPayInfo(SdkManager sdkManager, VivoPayInfo vivoPayInfo) {
        return sdkManager.pendingPayInfo = vivoPayInfo;
    }

    public static VivoRechargeInfo setPendingRechargeInfo(SdkManager sdkManager, VivoRechargeInfo vivoRechargeInfo) {
        return sdkManager.pendingRechargeInfo = vivoRechargeInfo;
    }

    public static VivoCommunityCallback setCommunityCallback(SdkManager sdkManager, VivoCommunityCallback vivoCommunityCallback) {
        return sdkManager.communityCallback = vivoCommunityCallback;
    }

    public static VivoExitCallback setExitCallback(SdkManager sdkManager, VivoExitCallback vivoExitCallback) {
        return sdkManager.exitCallback = vivoExitCallback;
    }

    public static HashSet setAccountCallbacks(SdkManager sdkManager, HashSet hashSet) {
        return sdkManager.accountCallbacks = hashSet;
    }

    public static int setPendingAction(SdkManager sdkManager, int action) {
        return sdkManager.pendingAction = action;
    }

    public static VivoPayCallback setPendingPayCallback(SdkManager sdkManager, VivoPayCallback vivoPayCallback) {
        return sdkManager.pendingPayCallback = vivoPayCallback;
    }

    public static SignPayResultCallback setPendingSignPayCallback(SdkManager sdkManager, SignPayResultCallback signPayResultCallback) {
        return sdkManager.pendingSignPayCallback = signPayResultCallback;
    }

    public static int setPendingPayFlag(SdkManager sdkManager, int i) {
        return sdkManager.pendingPayFlag = i;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(SdkManager sdkManager, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        return sdkManager.realNameInfoCallback = vivoRealNameInfoCallback;
    }

    /**
     * Runs once per context: a second call logs a warning and changes nothing. The order matters
     * because the receiver, listeners and connect below all use the handler, launcher and
     * connectManager created here.
     */
    public void init(Context context, String appId, boolean z, VivoConfigInfo vivoConfigInfo) {
        if (this.context != null) {
            LOG.w(StringDecryptor.decode(new byte[]{}, 148), ByteCodec.decode(new byte[]{}, 191));
            return;
        }
        // The application context is kept, not the caller's, so no activity is retained by this
        // singleton.
        this.context = context.getApplicationContext();
        this.serviceReady = true;
        SdkInitializer.getInstance().init(context, appId, vivoConfigInfo);
        this.selfCheckEnabled = vivoConfigInfo.isSelfCheck();
        this.appType = vivoConfigInfo.getAppType();
        this.packageName = this.context.getPackageName();
        LOG.i(StringDecryptor.decode(new byte[]{}, 186), StringDecryptor.decode(new byte[]{}, 37) + this.packageName);
        // Every posted runnable therefore runs on the main thread, which is also where the dialogs
        // and toasts are created.
        this.handler = new Handler(this.context.getMainLooper());
        this.launcher = new Launcher(this.context, this.appType);
        registerPackageReceiver();
        this.payLauncher = new PayLauncher(this.context);
        this.connectManager = new ConnectManager(this.context, appId, this.appType);
        // Connects now only when SdkInitializer2 is enabled.
        if (SdkInitializer2.getInstance().isEnabled()) {
            this.connectManager.connect();
        }
        registerListeners();
    }

    /**
     * Codes used here: 20000 after an exit is confirmed, 20001 from lifecycle state 6, 20002 from
     * forceLogout. Types 0 and 2 only reset the pay request flags and send nothing.
     */
    public void loginOut(int appCode) {
        if (this.appType == 0 || this.appType == 2) {
            if (this.payLauncher != null) {
                this.payLauncher.clearRequestFlags();
                return;
            }
            return;
        }
        if (this.context == null) {
            return;
        }
        boolean isPluginExist = PluginRegistry.getInstance().getPluginByPackage(this.context.getPackageName()) != null;
        StringBuilder builder = new StringBuilder();
        builder.append(ByteCodec.decode(new byte[]{}, 111) + appCode);
        builder.append(ByteCodec.decode(new byte[]{}, 158));
        builder.append(isPluginExist);
        LOG.i(ByteCodec.decode(new byte[]{}, 227), builder.toString());
        // Skips the logout command when the server package is older than 1500 and no plugin is
        // registered; version 1400 with a plugin still sends it.
        if (1500 > Helpers.getAppVersionCode(this.context, StringDecryptor.decode(new byte[]{}, 138)) && !isPluginExist) {
            return;
        }
        ClientRequestLogoutCommand command = new ClientRequestLogoutCommand();
        command.setCommandParams(appCode);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
    }

    /**
     * Acts only while a fill-real-name callback is stored; Boolean.parseBoolean maps "true" in any
     * letter case to status 1, and any other text, including null, to status 2.
     */
    public void onRealNameCheck(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(new byte[]{}, 35) + str);
        sb.append(StringDecryptor.decode(new byte[]{}, 65));
        sb.append(str2);
        LOG.d(ByteCodec.decode(new byte[]{}, 205), sb.toString());
        if (this.fillRealNameCallback != null) {
            if (str2 != null) {
                if (Boolean.parseBoolean(str2)) {
                    notifyRealNameStatus(1);
                    return;
                } else {
                    notifyRealNameStatus(2);
                    return;
                }
            }
            notifyRealNameStatus(2);
        }
    }

    public void onVersionChanged(String str) {
    }

    /**
     * One-shot: the exit callback is cleared after it reports the cancel.
     */
    public void exitCancelled(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteCodec.decode(new byte[]{}, 119) + str);
        LOG.d(ByteCodec.decode(new byte[]{}, 75), sb.toString());
        if (this.exitCallback != null) {
            this.exitCallback.onExitCancel();
            this.exitCallback = null;
        }
    }

    /**
     * A stored exit callback triggers logout code 20000 before its confirm call; the pay request
     * flags are reset even when no callback is stored.
     */
    public void onExitConfirmed(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(new byte[]{}, 85) + str);
        LOG.d(ByteCodec.decode(new byte[]{}, 107), sb.toString());
        if (this.exitCallback != null) {
            loginOut(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        if (this.payLauncher != null) {
            this.payLauncher.clearRequestFlags();
        }
    }

    /**
     * Null before init, because connectManager is created there.
     */
    public BaseConnector getConnectState() {
        if (this.connectManager == null) {
            return null;
        }
        return this.connectManager.getConnector();
    }

    public Activity getCurrentActivity() {
        return ActivityStateManager.getInstance().getCurrentActivity();
    }

    /**
     * Asks for the assist view, then sends ClientLoginCommand with the stored user id. A
     * non-silent login also reports success to the account callbacks at once through
     * onAccountLogin and sends a report event.
     */
    public void loginWithVersion(RequestParams requestParams, boolean silent, String version) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteCodec.decode(new byte[]{}, 187) + silent);
        LOG.i(ByteCodec.decode(new byte[]{}, 46), sb.toString());
        if (this.context == null) {
            return;
        }
        showAssistViewIfNeeded(ByteCodec.decode(new byte[]{}, 215));
        ClientLoginCommand loginParams = new ClientLoginCommand();
        loginParams.setCommandParams(UserConfig.getInstance(this.context).getUserId(), silent);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), loginParams);
        if (!silent) {
            onAccountLogin(0, requestParams, -1);
            ReportSender.reportEvent(this.context, StringDecryptor.decode(new byte[]{}, 136));
        }
    }

    /**
     * status 0 means login, 2 logout, and any other value cancel. A stored preference is set true
     * only for status 0 with non-null params, and the uid is updated whenever params exist; then
     * every non-null account callback is notified.
     */
    private void onAccountLogin(int status, RequestParams requestParams, int reason) {
        if (this.context != null) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            boolean loggedIn = true;
            if (status != 0 || requestParams == null) {
                loggedIn = false;
            }
            // commit writes synchronously on the calling thread before the callbacks run.
            defaultSharedPreferences.edit().putBoolean(ByteCodec.decode(new byte[]{}, 102), loggedIn).commit();
            if (requestParams != null) {
                UserConfig.getInstance(this.context).setUid(requestParams.getId());
            }
        }
        if (this.accountCallbacks != null) {
            for (VivoAccountCallback vivoAccountCallback : this.accountCallbacks) {
                if (vivoAccountCallback != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decode(new byte[]{}, 228) + vivoAccountCallback.toString());
                    LOG.d(ByteCodec.decode(new byte[]{}, 172), sb.toString());
                    if (status == 0) {
                        // An empty nickname falls back to the account name.
                        String nickname = requestParams.getNickname();
                        if (TextUtils.isEmpty(nickname)) {
                            LOG.i(ByteCodec.decode(new byte[]{}, 179), ByteCodec.decode(new byte[]{}, 100));
                            nickname = requestParams.getName();
                        }
                        vivoAccountCallback.onVivoAccountLogin(requestParams.getOpenId(), requestParams.getAuthToken(), nickname);
                        PayManager.getInstance().setSession(requestParams);
                    } else if (status == 2) {
                        vivoAccountCallback.onVivoAccountLogout(reason);
                    } else {
                        vivoAccountCallback.onVivoAccountLoginCancel();
                    }
                }
            }
        }
    }

    // 自测开关
    public boolean isSelfCheckEnabled() {
        return this.selfCheckEnabled;
    }

    /**
     * Does nothing when the connection isn't ready (no toast is shown) or when PayLauncher reports
     * no order ability.
     */
    public void showSecretary() {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (checkReadyFor(SdkManager.this, false)) {
                    if (!getPayLauncher(SdkManager.this).hasOrderAbility()) {
                        return;
                    }
                    ShowSecretaryCommand secretaryCommand = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(
                            getPackageName(SdkManager.this),
                            secretaryCommand);
                }
            }
        });
    }

    /**
     * Uses logout code 20002, which follows the app-type and server-version rules of loginOut.
     */
    public void forceLogout() {
        loginOut(20002);
    }

    /**
     * Both this and refreshAssistView go through the same visibility checks and differ only in the
     * flag sent.
     */
    public void showAssistViewNow() {
        showAssistViewIfNeeded(StringDecryptor.decode(new byte[]{}, 214));
    }

    public void refreshAssistView() {
        showAssistViewIfNeeded(ByteCodec.decode(new byte[]{}, 225));
    }

    /**
     * Needs a server version newer than 640; otherwise the callback is answered at once with a
     * fixed code and an empty result. When not ready, the request is dropped and the callback is
     * never called.
     */
    public void sendUnionCommand(final Context context, final String key, final String data, final VivoCallback callback) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(new byte[]{}, 192) + key);
        LOG.d(ByteCodec.decode(new byte[]{}, 189), sb.toString());
        // A null context returns before anything is posted, so the callback never fires.
        if (context == null) {
            return;
        }
        this.postToHandler(new Runnable() {
            @Override
            public void run() {
                if (checkReady(SdkManager.this)) {
                    // The boundary is inclusive: version 640 gets the immediate answer and 641
                    // sends the command.
                    if (Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 210)) <= 640) {
                        callback.onCallbackResult(key, ByteCodec.decode(new byte[]{}, 94), "");
                        return;
                    }
                    // Stored before sending so onCallbackResult can find it under the same key.
                    SdkManager.getCallbackMap(SdkManager.this).put(key, callback);
                    VivoUnionCommand command = new VivoUnionCommand();
                    command.setCommandParams(key, data);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
        });
    }

    /**
     * Dropped when the connection isn't ready; only a toast shows.
     */
    public void reportRoleInfo(final VivoRoleInfo vivoRoleInfo) {
        if (this.context == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    RoleInfoReportCommand command = new RoleInfoReportCommand();
                    command.setCommandParams(vivoRoleInfo);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), command);
                }
            }
        });
    }

    /**
     * A withhold payment needs a cp agreement number and, through payPushBySdk, a cp order number;
     * missing either returns code -1 through notifyPayResult.
     */
    public void payWithHold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpAgreementNo())) {
            vivoPayInfo.setWithHoldPay(true);
            payPushBySdk(activity, vivoPayInfo, vivoPayCallback);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
        }
    }

    /**
     * Marks the info as pushed by the SDK and continues with pay; an empty cp order number fails
     * with -1.
     */
    public void payPushBySdk(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            vivoPayInfo.setPushBySdk(true);
            pay(activity, vivoPayInfo, vivoPayCallback);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
        }
    }

    /**
     * Same path as payPushBySdk.
     */
    public void payByCpOrder(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        payPushBySdk(activity, vivoPayInfo, vivoPayCallback);
    }

    /**
     * Flag variant of payPushBySdk that continues with payWithFlag.
     */
    public void payPushBySdkWithFlag(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int flag) {
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            vivoPayInfo.setPushBySdk(true);
            payWithFlag(activity, vivoPayInfo, vivoPayCallback, flag);
        } else {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
        }
    }

    /**
     * A null info or activity returns without any callback. For type 2, the registry's current
     * package is set from extUid before posting.
     */
    public void pay(final Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (this.appType == 2) {
            PluginRegistry.getInstance().setCurrentPackage(vivoPayInfo.getExtUid());
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                // Not ready: the request is stored under pendingAction 1 and the dialog is shown.
                // Ready: PayLauncher must accept it; then the callback is stored and a JumpCommand
                // is sent, and its type depends on withhold, on whether extUid or access openid is
                // present, and on server version 1500.
                if (SdkManager.checkReady(SdkManager.this)) {
                    SdkManager.setPendingAction(SdkManager.this, -1);
                    // Info with a second number needs PayLauncher's recharge-version check; if
                    // that fails, nothing is sent.
                    if (vivoPayInfo.hasSecondNum() && !SdkManager.getPayLauncher(SdkManager.this).checkRechargeVersion(activity)) {
                        return;
                    }
                    if (SdkManager.getPayLauncher(SdkManager.this).startPay(activity, vivoPayInfo, vivoPayCallback, SdkManager.getAppType(SdkManager.this))) {
                        SdkManager.reportEvent(SdkManager.this);
                        // The transNo is set before the callback key is read, so the key is taken
                        // after the transNo is in place.
                        vivoPayInfo.setTransNo(String.valueOf(SdkManager.nextTransNo()));
                        SdkManager.getPayCallbacks(SdkManager.this).put(vivoPayInfo.getCallbackKey(), vivoPayCallback);
                        JumpCommand jumpCommand = null;
                        int versionCode = Helpers.getAppVersionCode(SdkManager.getContext(SdkManager.this), ByteCodec.decode(new byte[]{}, 182));
                        // Withhold payments use type 45 with the appType-filled parameters.
                        if (vivoPayInfo.isWithHoldPay()) {
                            jumpCommand = new JumpCommand(activity, 45, SdkManager.getPayParams(SdkManager.this, vivoPayInfo));
                        } else if (TextUtils.isEmpty(vivoPayInfo.getExtUid()) && TextUtils.isEmpty(vivoPayInfo.getAccessOpenid())) {
                            // With neither extUid nor access openid: servers older than 1500 get
                            // converted units, a registration as type 0 and type 27, and only when
                            // the connector is remote; newer ones get type 39.
                            if (versionCode < 1500) {
                                vivoPayInfo.unitConvert();
                                BaseConnector connState = SdkManager.getConnectManager(SdkManager.this).getConnector();
                                if (connState instanceof RemoteServiceConnector) {
                                    ((RemoteServiceConnector) connState).registerWithServer(0);
                                    jumpCommand = new JumpCommand(activity, 27, vivoPayInfo.toMapParams());
                                }
                            } else {
                                jumpCommand = new JumpCommand(activity, 39, vivoPayInfo.toMapParams());
                            }
                        } else {
                            // With an extUid or openid, servers older than 1500 first register
                            // with the app type, -1 being sent as 1; every version then uses type
                            // 3.
                            if (versionCode < 1500) {
                                int appType2 = SdkManager.getAppType(SdkManager.this) == -1 ? 1 : SdkManager.getAppType(SdkManager.this);
                                BaseConnector connState2 = SdkManager.getConnectManager(SdkManager.this).getConnector();
                                if (connState2 instanceof RemoteServiceConnector) {
                                    ((RemoteServiceConnector) connState2).registerWithServer(appType2);
                                }
                            }
                            Map payParams = SdkManager.getPayParams(SdkManager.this, vivoPayInfo);
                            jumpCommand = new JumpCommand(activity, 3, payParams);
                        }
                        SdkManager.logPayInfoFor(SdkManager.this, vivoPayInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                        ReportSender.reportPayInfo(activity, vivoPayInfo);
                        return;
                    }
                    return;
                }
                // The stored fields let handleLaunchResult call pay again with the same arguments.
                SdkManager.setPendingAction(SdkManager.this, 1);
                SdkManager.setPendingActivity(SdkManager.this, activity);
                SdkManager.setPendingPayInfo(SdkManager.this, vivoPayInfo);
                SdkManager.setPendingPayCallback(SdkManager.this, vivoPayCallback);
                SdkManager.showProgressDialogFor(SdkManager.this, activity);
            }
        });
    }

    /**
     * Same flow as pay, but accepted by PayLauncher's launchPayUi with flag i, and the flag is
     * added to the sent parameters; it has no withhold branch and doesn't set the registry's
     * current package.
     */
    public void payWithFlag(final Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback vivoPayCallback, final int i) {
        if (vivoPayInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    SdkManager.setPendingAction(SdkManager.this, -1);
                    // A non-empty extUid is passed to PayLauncher as the cp marker.
                    boolean isCp = !TextUtils.isEmpty(vivoPayInfo.getExtUid());
                    if (vivoPayInfo.hasSecondNum() && !SdkManager.getPayLauncher(SdkManager.this).checkRechargeVersion(activity)) {
                        return;
                    }
                    if (SdkManager.getPayLauncher(SdkManager.this).launchPayUi(activity, vivoPayInfo, vivoPayCallback, i, SdkManager.getAppType(SdkManager.this), isCp)) {
                        SdkManager.reportEvent(SdkManager.this);
                        vivoPayInfo.setTransNo(String.valueOf(SdkManager.nextTransNo()));
                        SdkManager.getPayCallbacks(SdkManager.this).put(vivoPayInfo.getCallbackKey(), vivoPayCallback);
                        JumpCommand jumpCommand = null;
                        // No extUid and no openid: type 27 with converted units for servers older
                        // than 1500 on a remote connector, otherwise type 39, with the flag under
                        // different keys.
                        if (TextUtils.isEmpty(vivoPayInfo.getExtUid()) && TextUtils.isEmpty(vivoPayInfo.getAccessOpenid())) {
                            if (Helpers.getAppVersionCode(SdkManager.getContext(SdkManager.this), StringDecryptor.decode(new byte[]{}, 251)) < 1500) {
                                vivoPayInfo.unitConvert();
                                Map<String, String> params = vivoPayInfo.toMapParams();
                                params.put(ByteCodec.decode(new byte[]{}, 64), String.valueOf(i));
                                BaseConnector connState = SdkManager.getConnectManager(SdkManager.this).getConnector();
                                if (connState instanceof RemoteServiceConnector) {
                                    ((RemoteServiceConnector) connState).registerWithServer(0);
                                    jumpCommand = new JumpCommand(activity, 27, params);
                                }
                            } else {
                                Map<String, String> params2 = vivoPayInfo.toMapParams();
                                params2.put(ByteCodec.decode(new byte[]{}, 204), String.valueOf(i));
                                jumpCommand = new JumpCommand(activity, 39, params2);
                            }
                        } else {
                            // With an extUid or openid, type 40 is built only when the connector
                            // is remote.
                            BaseConnector connState2 = SdkManager.getConnectManager(SdkManager.this).getConnector();
                            Map payParams = SdkManager.getPayParams(SdkManager.this, vivoPayInfo);
                            payParams.put(ByteCodec.decode(new byte[]{}, 30), String.valueOf(i));
                            if (connState2 instanceof RemoteServiceConnector) {
                                jumpCommand = new JumpCommand(activity, 40, payParams);
                            }
                        }
                        SdkManager.logPayInfoFor(SdkManager.this, vivoPayInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                        ReportSender.reportPayInfo(activity, vivoPayInfo);
                        return;
                    }
                    return;
                }
                // Stored under pendingAction 2 together with the flag, for handleLaunchResult to
                // replay.
                SdkManager.setPendingAction(SdkManager.this, 2);
                SdkManager.setPendingActivity(SdkManager.this, activity);
                SdkManager.setPendingPayInfo(SdkManager.this, vivoPayInfo);
                SdkManager.setPendingPayCallback(SdkManager.this, vivoPayCallback);
                SdkManager.setPendingPayFlag(SdkManager.this, i);
                SdkManager.showProgressDialogFor(SdkManager.this, activity);
            }
        });
    }

    /**
     * Without a callback nothing happens; a null info fails at once with -3; a null activity is
     * ignored with no callback.
     */
    public void signPay(final Activity activity, final SignPayInfo signPayInfo, final SignPayResultCallback signPayResultCallback) {
        if (signPayResultCallback == null) {
            return;
        }
        if (signPayInfo == null) {
            signPayResultCallback.onSignPayResult(-3, null);
        } else if (activity == null) {
        } else {
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    if (SdkManager.checkReady(SdkManager.this)) {
                        SdkManager.setPendingAction(SdkManager.this, -1);
                        // A failed check on the info reports -3; passing it but failing the
                        // pay-version check reports -1.
                        if (!signPayInfo.check()) {
                            LOG.d(StringDecryptor.decode(new byte[]{}, 76), signPayInfo.toString());
                            signPayResultCallback.onSignPayResult(-3, null);
                            return;
                        } else if (SdkManager.getPayLauncher(SdkManager.this).checkPayVersion(activity)) {
                            // Keyed by cp agreement number; onSignPayCallback looks it up under
                            // the same key.
                            SdkManager.getSignPayCallbacks(SdkManager.this).put(signPayInfo.getCpAgreementNo(), signPayResultCallback);
                            // An empty uid is filled from the plugin registered for this app, if
                            // there is one.
                            if (TextUtils.isEmpty(signPayInfo.getUid())) {
                                RequestParams pluginByPackage = PluginRegistry.getInstance().getPluginByPackage(SdkManager.getPackageName(SdkManager.this));
                                if (pluginByPackage != null) {
                                    signPayInfo.setUid(pluginByPackage.getId());
                                }
                            }
                            JumpCommand jumpCommand = new JumpCommand(activity, 49, signPayInfo.toMapParams());
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                            return;
                        } else {
                            signPayResultCallback.onSignPayResult(-1, null);
                            return;
                        }
                    }
                    // Stored under pendingAction 5 for handleLaunchResult.
                    SdkManager.setPendingAction(SdkManager.this, 5);
                    SdkManager.setPendingActivity(SdkManager.this, activity);
                    SdkManager.setPendingSignPayInfo(SdkManager.this, signPayInfo);
                    SdkManager.setPendingSignPayCallback(SdkManager.this, signPayResultCallback);
                    SdkManager.showProgressDialogFor(SdkManager.this, activity);
                }
            });
        }
    }

    /**
     * Codes 0 and 1 reach the account callbacks as a logout with that code as the reason; any
     * other code only resets the pay request flags. The assist view is hidden in every case.
     */
    public void onLogout(int code) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteCodec.decode(new byte[]{}, 84) + code);
        LOG.i(StringDecryptor.decode(new byte[]{}, 169), sb.toString());
        if (code == 0 || code == 1) {
            onAccountLogin(2, null, code);
        } else {
            PayLauncher payLauncher = this.payLauncher;
            if (payLauncher != null) {
                payLauncher.clearRequestFlags();
            }
        }
        hideAssistView(this.context.getPackageName(), 0L, ByteCodec.decode(new byte[]{}, 44));
    }

    /**
     * str is the result code, str2 the data passed on, and str3 the agreement number used as the
     * callback key; an empty key drops the whole call.
     */
    public void onSignPayCallback(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteCodec.decode(new byte[]{}, 88) + str);
        sb.append(StringDecryptor.decode(new byte[]{}, 124));
        sb.append(str2);
        sb.append(StringDecryptor.decode(new byte[]{}, 148));
        sb.append(str3);
        LOG.d(ByteCodec.decode(new byte[]{}, 250), sb.toString());
        if (!TextUtils.isEmpty(str3)) {
            // Defaults to -100 when the code is empty or not an integer: "0" gives 0, "abc" gives
            // -100.
            int i = -100;
            try {
                if (!TextUtils.isEmpty(str)) {
                    i = Integer.valueOf(str);
                }
            } catch (NumberFormatException e) {
                LOG.i(ByteCodec.decode(new byte[]{}, 121), e.toString());
            }
            // remove both finds and deletes the callback, so a repeated result for the same key
            // does nothing.
            SignPayResultCallback remove = signPayCallbacks.remove(str3);
            if (remove != null) {
                remove.onSignPayResult(i, str2);
            }
        }
    }

    /**
     * A null activity returns without any callback. When ready, it assigns a transNo, stores the
     * callback under it and sends JumpCommand type 13; when not, it stores the request under
     * pendingAction 3.
     */
    public void recharge(final Activity activity, final VivoRechargeInfo vivoRechargeInfo, final VivoPayCallback vivoPayCallback) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    SdkManager.setPendingAction(SdkManager.this, -1);
                    vivoRechargeInfo.setTransNo(String.valueOf(SdkManager.nextTransNo()));
                    Map<String, String> map = vivoRechargeInfo.toMapParams();
                    SdkManager.getPayCallbacks(SdkManager.this).put(vivoRechargeInfo.getTransNo(), vivoPayCallback);
                    map.put(StringDecryptor.decode(new byte[]{}, 84), String.valueOf(true));
                    // A server version below 622, e.g. 621, fails the request with -1 and removes
                    // the callback just stored.
                    if (Helpers.getAppVersionCode(activity, StringDecryptor.decode(new byte[]{}, 197)) < 622) {
                        String transNo = vivoRechargeInfo.getTransNo();
                        SdkManager.this.notifyPayResult(-1, new OrderResultInfo.Builder().transNo(transNo).build(), (VivoPayCallback) SdkManager.getPayCallbacks(SdkManager.this).get(transNo));
                        SdkManager.getPayCallbacks(SdkManager.this).remove(transNo);
                        return;
                    }
                    JumpCommand jumpCommand = new JumpCommand(activity, 13, map);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                    return;
                }
                SdkManager.setPendingAction(SdkManager.this, 3);
                SdkManager.setPendingActivity(SdkManager.this, activity);
                SdkManager.setPendingRechargeInfo(SdkManager.this, vivoRechargeInfo);
                SdkManager.setPendingPayCallback(SdkManager.this, vivoPayCallback);
                SdkManager.showProgressDialogFor(SdkManager.this, activity);
            }
        });
    }

    /**
     * Logs when no pay manager was set up, and throws if setup was marked done but the manager is
     * missing; otherwise it posts the order query and sends the report event straight away, before
     * the query runs.
     */
    public void destroyPayManager(final String str) {
        if (!this.initialized) {
            LOG.e(ByteCodec.decode(new byte[]{}, 41), ByteCodec.decode(new byte[]{}, 51));
            return;
        }
        if (this.payManager == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 87));
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                SdkManager.getPayManager(SdkManager.this).queryOrders();
            }
        });
        Context context = this.context;
        String[] strArr = {};
        ReportSender.reportEvent(context, StringDecryptor.decode(new byte[]{}, 38), strArr);
    }

    /**
     * A null or empty list only logs an error. Otherwise the completion send is posted, while the
     * report is built now from the joined list and from hasHandledOrder, checked before the posted
     * send runs.
     */
    public void checkPackagesInstalled(final List<String> list) {
        if (list != null && !list.isEmpty()) {
            if (!this.initialized) {
                LOG.e(ByteCodec.decode(new byte[]{}, 106), StringDecryptor.decode(new byte[]{}, 234));
                return;
            }
            if (this.payManager == null) {
                throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 68));
            }
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    SdkManager.getPayManager(SdkManager.this).sendCompleteOrder(list);
                }
            });
            StringBuilder sb = new StringBuilder();
            // Joins with a separator between items and none after the last: three items give item,
            // separator, item, separator, item.
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                if (i < list.size() - 1) {
                    sb.append(ByteCodec.decode(new byte[]{}, 58));
                }
            }
            boolean installed = this.payManager.hasHandledOrder(list);
            if (!TextUtils.isEmpty(sb.toString())) {
                ReportSender.reportEvent(this.context, StringDecryptor.decode(new byte[]{}, 203),
                        installed ? StringDecryptor.decode(new byte[]{}, 166) : StringDecryptor.decode(new byte[]{}, 45), sb.toString());
            }
            return;
        }
        LOG.e(StringDecryptor.decode(new byte[]{}, 93), ByteCodec.decode(new byte[]{}, 219));
    }

    /**
     * The activity argument is not used; the set stores each callback object once, and a duplicate
     * add does nothing.
     */
    public void registerAccountCallback(Activity activity, final VivoAccountCallback vivoAccountCallback) {
        if (vivoAccountCallback == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.getAccountCallbacks(SdkManager.this) == null) {
                    SdkManager.setAccountCallbacks(SdkManager.this, new HashSet());
                }
                SdkManager.getAccountCallbacks(SdkManager.this).add(vivoAccountCallback);
            }
        });
    }

    /**
     * Results that arrive before a pay manager exists are dropped.
     */
    public void onMissOrder(String str) {
        MissOrderManager manager = this.payManager;
        if (manager != null) {
            manager.handleMissOrders(str);
        }
    }

    /**
     * When ready, it stores the callback; a remote server below 620 answers false with null name
     * and url at once, and other connectors send RequestCommunityCommand. When not ready, the
     * callback is never called.
     */
    public void requestCommunity(final VivoCommunityCallback vivoCommunityCallback) {
        if (this.context == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (checkReady(SdkManager.this)) {
                    setCommunityCallback(SdkManager.this, vivoCommunityCallback);
                    BaseConnector connState = getConnectManager(SdkManager.this).getConnector();
                    if ((connState instanceof RemoteServiceConnector) && ((RemoteServiceConnector) connState).isServerVersionBelow620()) {
                        getCommunityCallback(SdkManager.this).onCommunityResult(false, null, null);
                        setCommunityCallback(SdkManager.this, null);
                        return;
                    }
                    RequestCommunityCommand command = new RequestCommunityCommand();
                    CommandClient.getInstance().sendCommandToServer(getContext(SdkManager.this).getPackageName(), command);
                }
            }
        });
    }

    /**
     * One-shot: cleared after it reports the result.
     */
    public void onCommunityResult(boolean hasCommunity, String name, String url) {
        VivoCommunityCallback callback = this.communityCallback;
        if (callback != null) {
            callback.onCommunityResult(hasCommunity, name, url);
            this.communityCallback = null;
        }
    }

    /**
     * Always answers: status 1 if not ready, 2 without pay ability, otherwise the server's reply
     * through onVibrateStatus. The callback is stored first so onVibrateStatus finds it.
     */
    public void queryVibrateStatus(final VibrateStatusCallback vibrateStatusCallback) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                SdkManager.setVibrateCallback(SdkManager.this, vibrateStatusCallback);
                if (!SdkManager.checkReady(SdkManager.this)) {
                    SdkManager.this.onVibrateStatus(1);
                } else if (!SdkManager.getPayLauncher(SdkManager.this).hasPayAbility()) {
                    SdkManager.this.onVibrateStatus(2);
                } else {
                    QueryVibrateEnableStatusCommand queryVibrateEnableStatusCommand = new QueryVibrateEnableStatusCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), queryVibrateEnableStatusCommand);
                }
            }
        });
    }

    /**
     * Sent only when ready and PayLauncher reports pay ability; otherwise it logs a warning and
     * returns.
     */
    public void vibrateEffect(final int effectID) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    if (!SdkManager.getPayLauncher(SdkManager.this).hasPayAbility()) {
                        LOG.w(StringDecryptor.decode(new byte[]{}, 73), StringDecryptor.decode(new byte[]{}, 37));
                        return;
                    }
                    GameVibrateCommand gameVibrateCommand = new GameVibrateCommand();
                    gameVibrateCommand.setEffectID(effectID);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), gameVibrateCommand);
                }
            }
        });
    }

    /**
     * Same gating as vibrateEffect.
     */
    public void cancelVibrate() {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    if (!SdkManager.getPayLauncher(SdkManager.this).hasPayAbility()) {
                        LOG.w(ByteCodec.decode(new byte[]{}, 104), StringDecryptor.decode(new byte[]{}, 150));
                        return;
                    }
                    CancelVibrateCommand cancelVibrateCommand = new CancelVibrateCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), cancelVibrateCommand);
                }
            }
        });
    }

    /**
     * Gated on pay-callback ability rather than pay ability.
     */
    public void setCoolLightLevel(final int level) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    if (!SdkManager.getPayLauncher(SdkManager.this).hasPayCallbackAbility()) {
                        LOG.w(StringDecryptor.decode(new byte[]{}, 19), ByteCodec.decode(new byte[]{}, 71));
                        return;
                    }
                    ShowCoolLightCommand showCoolLightCommand = new ShowCoolLightCommand();
                    showCoolLightCommand.setLevel(level);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), showCoolLightCommand);
                }
            }
        });
    }

    /**
     * Doesn't call checkReady: a remote connector on server 600 or newer gets JumpCommand type 31
     * and answers later through exitCancelled or onExitConfirmed; any other connector, or an older
     * server, confirms exit at once.
     */
    public void exitGame(final Activity activity, final VivoExitCallback vivoExitCallback) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                setExitCallback(SdkManager.this, vivoExitCallback);
                BaseConnector connState = getConnectManager(SdkManager.this).getConnector();
                if (connState instanceof RemoteServiceConnector) {
                    if (((RemoteServiceConnector) connState).isServerVersionBelow600()) {
                        getExitCallback(SdkManager.this).onExitConfirm();
                        setExitCallback(SdkManager.this, null);
                        return;
                    }
                    JumpCommand jumpCommand = new JumpCommand(activity, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                    return;
                }
                getExitCallback(SdkManager.this).onExitConfirm();
                setExitCallback(SdkManager.this, null);
            }
        });
    }

    /**
     * Reports the status, then calls and clears the callback; onRealNameCheck calls it only while
     * the callback is set.
     */
    private void notifyRealNameStatus(int status) {
        ReportSender.reportEvent(this.context, ByteCodec.decode(new byte[]{}, 204), String.valueOf(status));
        this.fillRealNameCallback.onRealNameStatus(status);
        this.fillRealNameCallback = null;
    }

    /**
     * Status 1 reaches every account callback as a login cancel.
     */
    public void onLoginCancel(String str) {
        LOG.i(ByteCodec.decode(new byte[]{}, 195), StringDecryptor.decode(new byte[]{}, 229));
        onAccountLogin(1, null, -1);
        Context context = this.context;
        String[] strArr = {ByteCodec.decode(new byte[]{}, 151), str};
        ReportSender.reportEvent(context, StringDecryptor.decode(new byte[]{}, 194), strArr);
    }

    /**
     * State 0 only logs, because the connection is already up; any other state reconnects, and
     * nothing happens before init.
     */
    public void reconnect() {
        if (this.connectManager != null) {
            if (this.connectManager.getState() == 0) {
                LOG.d(ByteCodec.decode(new byte[]{}, 232), StringDecryptor.decode(new byte[]{}, 2));
            } else {
                this.connectManager.connect();
            }
        }
    }

    /**
     * Persists the position through UserConfig, so a later lazy load in showAssistViewIfNeeded
     * returns it.
     */
    public void setAssistViewBounds(int x, int y) {
        if (this.assistViewBounds == null) {
            this.assistViewBounds = new int[2];
        }
        this.assistViewBounds[0] = x;
        this.assistViewBounds[1] = y;
        UserConfig.getInstance(this.context).setAssistBounds(x, y);
    }

    /**
     * Sends only when the connection state is 0; no toast is shown.
     */
    private void showAssistView(String packageName, int x, int y, boolean fullScreen, String flag) {
        if (checkReady(false)) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(x, y, fullScreen, flag);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * Same ready gate as showAssistView.
     */
    private void hideAssistView(String packageName, long delayMills, String flag) {
        if (checkReady(false)) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(delayMills, flag);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * Shows the view when a plugin is registered, or when the server version is 1500 or newer and
     * serviceReady is set, and only in lifecycle state 4. For example, no plugin and version 1400
     * just logs the reason.
     */
    private void showAssistViewIfNeeded(String flag) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 119), ByteCodec.decode(new byte[]{}, 6));
        boolean isPluginExist = PluginRegistry.getInstance().getPluginByPackage(this.context.getPackageName()) != null;
        boolean isOldVersion = Helpers.getAppVersionCode(this.context, ByteCodec.decode(new byte[]{}, 134)) < 1500;
        if (isPluginExist || (!isOldVersion && this.serviceReady)) {
            if (ActivityStateManager.getInstance().getState() == 4) {
                if (this.assistViewBounds == null) {
                    UserConfig instance = UserConfig.getInstance(this.context);
                    this.assistViewBounds = instance.getAssistBounds();
                }
                Activity currentActivity = getCurrentActivity();
                // Without a current activity the view is treated as full screen.
                boolean isFullScreen = currentActivity != null ? Helpers.isFullScreen(currentActivity) : true;
                showAssistView(this.context.getPackageName(), this.assistViewBounds[0], this.assistViewBounds[1], isFullScreen, flag);
                return;
            }
            return;
        }
        LOG.i(ByteCodec.decode(new byte[]{}, 46), StringDecryptor.decode(new byte[]{}, 147) + isPluginExist + StringDecryptor.decode(new byte[]{}, 81) + isOldVersion + ByteCodec.decode(new byte[]{}, 62) + this.serviceReady);
    }

    /**
     * Asks to hide in every lifecycle state except 4, the only state in which
     * showAssistViewIfNeeded shows the view.
     */
    private void hideAssistViewIfNeeded(long delayMills, String flag) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(new byte[]{}, 191) + flag);
        LOG.d(ByteCodec.decode(new byte[]{}, 225), sb.toString());
        if (ActivityStateManager.getInstance().getState() != 4) {
            hideAssistView(context.getPackageName(), delayMills, flag);
        }
    }

    /**
     * Returns true only in state 0. States 0 and 2 produce no toast or warning; states other than
     * 0, 1 and 2 also post a reconnect. Example: 1 gives toast and warning with no reconnect, 2
     * gives false alone, 3 gives toast, warning and reconnect. It throws without a context or for
     * a foreign package.
     */
    private boolean checkReady(boolean showToast) {
        if (this.context == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 144));
        }
        final int connectState = this.connectManager.getState();
        if (connectState != 2
                && connectState != 0) {
            if (showToast) {
                Toast.makeText(
                        this.context,
                        Urls.getUrl(StringDecryptor.decode(new byte[]{}, 131)),
                        Toast.LENGTH_SHORT).show();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(ByteCodec.decode(new byte[]{}, 120) + connectState);
            // The new Throwable puts the caller's stack trace into the warning.
            LOG.w(ByteCodec.decode(new byte[]{}, 49), sb.toString(), new Throwable());
        }
        // The package check runs after the toast, so the toast can appear even when this throws.
        if (!isCurrentPackage(this.context)) {
            throw new IllegalArgumentException(ByteCodec.decode(new byte[]{}, 61));
        }
        if (connectState != 0
                && connectState != 2
                && connectState != 1) {
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecryptor.decode(new byte[]{}, 199) + connectState);
                    LOG.i(ByteCodec.decode(new byte[]{}, 236), builder.toString());
                    SdkManager.getConnectManager(SdkManager.this).connect();
                }
            });
        }
        return connectState == 0;
    }

    /**
     * Before init the handler is null and the runnable is dropped without notice, so requests made
     * that early never run.
     */
    private void postToHandler(Runnable runnable) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Always a non-silent login.
     */
    public void login(RequestParams requestParams) {
        loginWithVersion(requestParams, false, ByteCodec.decode(new byte[]{}, 146));
    }

    /**
     * The callback key is the cp order number when byCpOrder is set and the transNo otherwise; it
     * has to match the key used when the callback was stored. Code 0 is reported and the entry
     * removed.
     */
    public void onPaySuccess(OrderResultInfo info, boolean byCpOrder) {
        LOG.d(ByteCodec.decode(new byte[]{}, 193), StringDecryptor.decode(new byte[]{}, 159) + info.toString());
        String cpOrderNumber;
        if (byCpOrder) {
            cpOrderNumber = info.getCpOrderNumber();
        } else {
            cpOrderNumber = info.getTransNo();
        }
        notifyPayResult(0, info, this.payCallbacks.get(cpOrderNumber));
        removePayCallback(cpOrderNumber);
    }

    public void onPayResult(OrderResultInfo info, String resultCode, boolean byCpOrder) {
        LOG.d(ByteCodec.decode(new byte[]{}, 164), StringDecryptor.decode(new byte[]{}, 61) + info.toString() + StringDecryptor.decode(new byte[]{}, 195) + resultCode);
        String cpOrderNumber;
        if (byCpOrder) {
            cpOrderNumber = info.getCpOrderNumber();
        } else {
            cpOrderNumber = info.getTransNo();
        }
        VivoPayCallback callback = this.payCallbacks.get(cpOrderNumber);
        if (callback != null) {
            // Defaults to -100 when the result code is empty or not an integer.
            int code = -100;
            try {
                if (!TextUtils.isEmpty(resultCode)) {
                    code = Integer.valueOf(resultCode);
                }
            } catch (NumberFormatException e) {
                LOG.i(ByteCodec.decode(new byte[]{}, 114), e.toString());
            }
            notifyPayResult(code, info, callback);
        }
        removePayCallback(cpOrderNumber);
    }

    /**
     * Always reports -1; the flag z only appears in the log.
     */
    public void onPayFailed(OrderResultInfo info, boolean z, boolean byCpOrder) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 183), ByteCodec.decode(new byte[]{}, 15) + info.toString() + ByteCodec.decode(new byte[]{}, 165) + z);
        String cpOrderNumber;
        if (byCpOrder) {
            cpOrderNumber = info.getCpOrderNumber();
        } else {
            cpOrderNumber = info.getTransNo();
        }
        notifyPayResult(-1, info, this.payCallbacks.get(cpOrderNumber));
        removePayCallback(cpOrderNumber);
    }

    private void removePayCallback(String key) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 81), ByteCodec.decode(new byte[]{}, 206) + key);
        this.payCallbacks.remove(key);
    }

    /**
     * Does nothing if either the info or the callback is null; otherwise it calls back and reports
     * the code and transNo, with null as the first report value.
     */
    public void notifyPayResult(int code, OrderResultInfo info, VivoPayCallback callback) {
        if (info != null && callback != null) {
            callback.onVivoPayResult(code, info);
            Context context = this.context;
            String[] strArr = {null, String.valueOf(code), info.getTransNo()};
            ReportSender.reportEvent(context, StringDecryptor.decode(new byte[]{}, 94), strArr);
        }
    }

    /**
     * A null activity is ignored. When ready, server versions from 1 to 639 fail at once, while
     * 640 and above, and 0 or below, send GetRealNameInfoCommand; onRealNameInfo answers later.
     * When not ready, the callback is never called.
     */
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.checkReady(SdkManager.this)) {
                    SdkManager.setRealNameInfoCallback(SdkManager.this, callback);
                    int versionCode = Helpers.getAppVersionCode(activity, ByteCodec.decode(new byte[]{}, 190));
                    if (versionCode > 0 && versionCode < 640) {
                        if (SdkManager.getRealNameCallback(SdkManager.this) != null) {
                            SdkManager.getRealNameCallback(SdkManager.this).onGetRealNameInfoFailed();
                            SdkManager.setRealNameInfoCallback(SdkManager.this, null);
                        }
                    } else {
                        GetRealNameInfoCommand command = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    }
                }
            }
        });
    }

    /**
     * Unlike most entry points, readiness is checked on the calling thread, and the dialog for a
     * deferred request is created there too; a ready request posts the registration and the
     * command.
     */
    public void registerLogin(Activity activity, final String name, final String code, final String token, final String openId) {
        if (this.context == null) {
            return;
        }
        if (checkReadyState()) {
            this.pendingAction = -1;
            final RequestParams params = new RequestParams();
            params.setUserName(name);
            params.setAuthCode(code);
            params.setAuthToken(token);
            params.setOpenId(openId);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The plugin is registered before the command is sent, so later lookups by
                    // package, as in loginOut and buildPayParams, find this login.
                    PluginRegistry.getInstance().register(SdkManager.getContext(SdkManager.this).getPackageName(), params, null);
                    RegisterLoginCommand command = new RegisterLoginCommand();
                    command.setCommandParams(name, code, token, openId);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.getContext(SdkManager.this).getPackageName(), command);
                }
            });
        } else {
            // Stored under pendingAction 4 for handleLaunchResult.
            this.pendingAction = 4;
            showProgressDialog(activity);
            this.pendingLoginName = name;
            this.pendingActivity = activity;
            this.pendingLoginCode = code;
            this.pendingLoginToken = token;
            this.pendingLoginOpenid = openId;
        }
    }

    /**
     * Handles only FORUM and SECRETARY; other jump types do nothing.
     */
    public void jumpTo(VivoConstants.JumpType type) {
        if (type == null) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 47), StringDecryptor.decode(new byte[]{}, 136));
            return;
        }
        if (this.context == null) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 193), StringDecryptor.decode(new byte[]{}, 75));
            return;
        }
        switch (type) {
            case FORUM:
                jumpToForum();
                break;
            case SECRETARY:
                showSecretary();
                break;
            default:
                break;
        }
    }

    /**
     * An unsupported pay version reports an event, clears initialized and returns before the null
     * checks below. When ready, the pay manager is built at once and an already stored handler is
     * kept; when not, the new handler replaces the old one and pendingAction 6 defers the build.
     */
    public void registerMissOrderEventHandler(Context context, MissOrderEventHandler eventHandler) {
        if (!this.payLauncher.isPayVersionSupported(context)) {
            Context context1 = this.context;
            String[] strArr = new String[0];
            ReportSender.reportEvent(context1, ByteCodec.decode(new byte[]{}, 251), strArr);
            this.initialized = false;
            LOG.e(ByteCodec.decode(new byte[]{}, 133), StringDecryptor.decode(new byte[]{}, 144));
            return;
        }
        if (this.context == null) {
            throw new RuntimeException(ByteCodec.decode(new byte[]{}, 214));
        }
        if (eventHandler == null) {
            throw new RuntimeException(ByteCodec.decode(new byte[]{}, 253));
        }
        if (checkReadyState()) {
            this.pendingAction = -1;
            if (this.missOrderHandler == null) {
                this.missOrderHandler = eventHandler;
            }
            initPayManager();
        } else {
            this.pendingAction = 6;
            this.missOrderHandler = eventHandler;
            LOG.i(ByteCodec.decode(new byte[]{}, 17), ByteCodec.decode(new byte[]{}, 128));
        }
    }

    /**
     * A null handler throws. The handler is always told the outcome: registration needs readiness
     * and order ability, otherwise it gets false with 1 for not ready or 2 for no ability. A
     * not-ready registration is not replayed.
     */
    public void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 108));
        }
        this.secretaryHandler = secretaryHandler;
        if (checkReady(false)) {
            if (!this.payLauncher.hasOrderAbility()) {
                this.secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
            sendRegisterSecretaryCommand();
        } else {
            this.secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    /**
     * Needs a context from init.
     */
    public String getChannel() {
        return ChannelPrefs.getInstance(this.context).getChannel();
    }

    public void clearResultCallback() {
        this.resultCallback = null;
    }

    public void clearPayInfoCallback() {
        this.payInfoCallback = null;
    }

    /**
     * Replaces any earlier result callback and sends the command through LoginSession, with str as
     * the target; replies arrive through notifyResult.
     */
    public void sendCommand(BaseCommand command, ResultCallback callback, String str) {
        this.resultCallback = callback;
        LoginSession.getInstance().sendCommand(str, command);
    }

    /**
     * Same as the other overload, but replies arrive through notifyPayInfo.
     */
    public void sendCommand(BaseCommand command, PayInfoCallback callback, String str) {
        this.payInfoCallback = callback;
        LoginSession.getInstance().sendCommand(str, command);
    }

    /**
     * Skipped when no pay-info callback is stored; the callback is kept after use.
     */
    public void notifyPayInfo(VivoPayInfo vivoPayInfo) {
        PayInfoCallback callback = this.payInfoCallback;
        if (callback != null) {
            callback.onPayInfo(vivoPayInfo);
        }
    }
}
