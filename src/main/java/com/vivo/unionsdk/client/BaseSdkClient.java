/*
 * Provides the shared client behind the SDK interface. initSdk reads configuration from the
 * caller's map and checks that it runs on the main thread in the configured process. It then
 * starts the bootstrap, channel, update and login singletons and installs a hook whose task loads
 * modules and reports that init is finished. Progress is kept as numbered states in
 * ActivityStateManager: 1 after core setup, 2 after modules load, and 3 then 4 once login is
 * registered. Most other methods are empty defaults for subclasses, and the rest forward to
 * singletons; configInfo and isOtherProcess are shared with subclasses.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.SdkBootstrap;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.call.handler.CallHandlerFactory;
import com.vivo.unionsdk.module.registry.ModuleLoader;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.ClientContext;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.login.LoginSession;
import com.vivo.unionsdk.login.SdkInitializer2;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.config.UpdateManager;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

import obfuscation.runtime.strings.codec.impl.AltStringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Filled from the init params map by initSdk and read afterwards by subclasses, for example
     * passed whole to SdkManager by GameSdkClient.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();
    /**
     * Only checkProcess assigns this, and only to true, so once a process mismatch is seen a later
     * initSdk on the same instance also stops early.
     */
    public boolean isOtherProcess;

    // Requires the main thread and an app id; flags the client when running outside the configured process.
    private boolean checkProcess(Context context, String appId, VivoConfigInfo vivoConfigInfo) {
        // The caller's thread must own the main looper; otherwise initSdk aborts with
        // IllegalArgumentException before any singleton is started, though configInfo has already
        // been filled.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 242));
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 94));
        }
        String processName = vivoConfigInfo.getProcessName();
        // A null or empty configured name falls back to the package name. For example, package
        // com.example.game with no configured name matches only a process named exactly that, so a
        // process "com.example.game:push" is flagged as other.
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        // An unset app type of -1 becomes 1 here; initSdk calls SdkInitializer2.configure before
        // this method, so configure receives the value as it was before this default.
        if (vivoConfigInfo.getAppType() == -1) {
            vivoConfigInfo.setAppType(1);
        }
        String currentProcessNameNew = Helpers.getCurrentProcessNameNew(context);
        String message = StringDecoder.decode(new byte[]{}, 169) + processName + AltStringDecoder.decode(new byte[]{}, 78) + currentProcessNameNew;
        LOG.d(AltStringDecoder.decode(new byte[]{}, 28), message);
        // processName cannot be null at this point because the empty check above covers null and
        // replaces it with the package name.
        if (!processName.equals(currentProcessNameNew)) {
            this.isOtherProcess = true;
            return false;
        }
        return true;
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public String getVersion() {
        // The version is a fixed string in the code and does not depend on init state.
        return StringDecoder.decode(new byte[]{}, 113);
    }

    /**
     * This and each empty method down to cancelVibrate is a no-op default; GameSdkClient overrides
     * every one of them to forward to SdkManager.
     */
    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void showCoolLight(int level) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void sendCommand(Context context, String command, String params, VivoCallback vivoCallback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reset() {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void gameVibrate(int effect) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void cancelVibrate() {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void registerLoginInfo(Activity activity, String openId, String userName, String authToken, String extraInfo) {
        // Advance the init state past the login steps if it has not got there yet.
        if (ActivityStateManager.getInstance().getState() <= 2) {
            // The state is set to 3 and then 4 in that order. From state 2 it ends at 4, while a
            // state of 3 or more is left untouched, so a repeat call never moves it backwards.
            ActivityStateManager.getInstance().setState(3);
            ActivityStateManager.getInstance().setState(4);
        }
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void onCrash(Throwable throwable) {
        StabilityMonitor.getInstance().record(throwable, true);
    }

    @Override
    public void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String extra) {
        LoginSession.getInstance().startAuthentication(authenticCallback, activity, extra);
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback channelInfoCallback) {
        ChannelInfoManager.getInstance().registerCallback(channelInfoCallback);
    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkCallback, InitCallback initCallback) {
        // The config and init callback are stored before the process check, so a secondary process
        // still keeps the parsed values even though it returns early.
        configInfo.fromMap(params);
        configInfo.setInitCallback(initCallback);
        SdkInitializer2.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        // Throws if not on the main thread or if appId is empty; a process mismatch instead sets
        // isOtherProcess, which the next line reads.
        checkProcess(context, appId, configInfo);
        if (isOtherProcess) {
            // In a secondary process nothing is started and sdkCallback is never called.
            return;
        }
        Wave.init();
        SdkBootstrap.start(context);
        ChannelInfoManager.getInstance().init(context);
        // UpdateManager is initialised before setupDeviceFlags, which calls refresh on it.
        UpdateManager.getInstance().init(context);
        setupDeviceFlags(context);
        LoginSession.getInstance().setAppId(appId);
        // State 1 marks core setup done; state 2 is only set later inside the hook task.
        ActivityStateManager.getInstance().setState(1);
        // Module loading, state 2 and the finish callback all run inside this task, so they happen
        // only when HookInstaller runs it, possibly after initSdk has returned.
        HookInstaller.install(context, params.get(StringDecoder.decode(new byte[]{}, 27)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(AltStringDecoder.decode(new byte[]{}, 96), AltStringDecoder.decode(new byte[]{}, 53));
                // Modules are loaded with ClientContext's context rather than the context passed
                // to initSdk, and receive the raw params map.
                ModuleLoader.loadModules(ClientContext.getContext(), params);
                ActivityStateManager.getInstance().setState(2);
                // The caller is told init is finished only after the modules are loaded and state
                // 2 is set.
                sdkCallback.onInitFinished();
            }
        });
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Builds five extras, two of which carry the calling activity's package name; one decoded
        // value is both a map entry and the target passed to jumpToGameCenter.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 80));
        String packageName = activity.getPackageName();
        hashMap.put(StringDecoder.decode(new byte[]{}, 53), packageName);
        hashMap.put(StringDecoder.decode(new byte[]{}, 183), packageName);
        hashMap.put(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 202));
        hashMap.put(StringDecoder.decode(new byte[]{}, 9), AltStringDecoder.decode(new byte[]{}, 90));
        JumpUtils.jumpToGameCenter(activity, AltStringDecoder.decode(new byte[]{}, 90), packageName, hashMap);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        SdkInitializer2.getInstance().registerApp(context);
    }

    @Override
    public void doCall(SdkCall sdkCall) {
        // The factory picks a handler for each call, and the handler receives this client so it
        // can reach the other client methods.
        CallHandlerFactory.create(sdkCall).handle(this, sdkCall);
    }

    // Stores whether the cached value for this device's key matches the device's product name.
    private void setupDeviceFlags(Context context) {
        // The key chosen by the device check is used both to read the cached value and as the name
        // of the stored boolean.
        String flagKey = Helpers.isVivoMobile() ? StringDecoder.decode(new byte[]{}, 65) : AltStringDecoder.decode(new byte[]{}, 9);
        UpdateManager.getInstance().refresh(context.getPackageName(), new UpdateManager.Callback2() {
            @Override
            public void onUpdated() {
                // A missing value defaults to the empty string, which falls through to false.
                String cachedValue = UpdateManager.getInstance().getCachedValue(flagKey, "");
                boolean matched = false;
                // The flag is true when the cached text is non-empty and contains either a fixed
                // marker or this device's product name; for example, a cached list that includes
                // the product name yields true.
                if (!TextUtils.isEmpty(cachedValue) && (cachedValue.contains(StringDecoder.decode(new byte[]{}, 108)) || cachedValue.contains(Device.getProductName()))) {
                    matched = true;
                }
                // The flag is written only when refresh reports onUpdated, so it stays at its
                // earlier value until then.
                ChannelPrefs.getInstance(context).putBoolean(flagKey, matched);
            }
        });
    }
}
