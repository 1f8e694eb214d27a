/*
 * Game-facing client built on the base client. initSdk runs the shared setup and, only in the
 * configured process, initialises SdkManager with the app id and the shared configInfo. The other
 * methods mostly hand their arguments to the SdkManager singleton. The exceptions are getUserInfo,
 * which reads PluginRegistry, and fillRealNameInfo, which does nothing. Only initSdk and
 * registerOrderResultEventHandler consult isOtherProcess; every other method forwards even in a
 * secondary process.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import obfuscation.runtime.strings.codec.impl.AltStringDecoder;
import obfuscation.runtime.strings.codec.impl.StringDecoder;

public class GameSdkClient extends BaseSdkClient {
    /**
     * Holds no state of its own; configInfo and isOtherProcess come from the base class.
     */
    public GameSdkClient() {
    }

    @Override // com.vivo.unionsdk.client.BaseSdkClient, com.vivo.unionsdk.open.shared.ISdkClient
    public void initSdk(Context context, String appId, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // The super call must come first, because it sets isOtherProcess and fills configInfo, and
        // both are read below.
        super.initSdk(context, appId, map, sdkInitCallback, initCallback);
        if (this.isOtherProcess) {
            // In a secondary process SdkManager is never initialised, on top of the base class
            // skipping its own setup.
            LOG.d(AltStringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 251));
            return;
        }
        // SdkManager receives the same configInfo instance the base class filled, so later changes
        // to that object are seen by both.
        SdkManager.getInstance().init(context, appId, false, this.configInfo);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void login(Activity activity) {
        // Login is handled by opening the account centre through SdkManager; no result is returned
        // here.
        SdkManager.getInstance().jumpToAccountCenter(activity);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void showCoolLight(int level) {
        // The level is passed through unchanged, replacing the base no-op.
        SdkManager.getInstance().setCoolLightLevel(level);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // In a secondary process the handler is dropped silently; no error or callback is
        // produced.
        if (this.isOtherProcess) {
            return;
        }
        SdkManager.getInstance().registerMissOrderEventHandler(context, missOrderEventHandler);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        SdkManager.getInstance().getRealNameInfo(activity, vivoRealNameInfoCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void jumpTo(VivoConstants.JumpType jumpType) {
        SdkManager.getInstance().jumpTo(jumpType);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        SdkManager.getInstance().pay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int flag) {
        // The extra flag is handed through unchanged to payWithFlag, unlike payV2, which calls pay
        // without one.
        SdkManager.getInstance().payWithFlag(activity, vivoPayInfo, vivoPayCallback, flag);
    }

    /**
     * A deprecated no-op: the callback is never invoked, so callers waiting on it get no answer.
     */
    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback) {
        SdkManager.getInstance().requestCommunity(vivoCommunityCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        SdkManager.getInstance().setSecretaryHandler(context, secretaryHandler);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void exit(Activity activity, VivoExitCallback vivoExitCallback) {
        SdkManager.getInstance().exitGame(activity, vivoExitCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public RequestParams getUserInfo(String packageName) {
        // The lookup goes to PluginRegistry by package name rather than to SdkManager, and its
        // result is returned as is.
        return PluginRegistry.getInstance().getPluginByPackage(packageName);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // payForGame, payV2, payNowV2, payWithhold and recharge each route to a different
        // SdkManager method, so swapping them changes which payment flow runs.
        SdkManager.getInstance().payPushBySdk(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        SdkManager.getInstance().signPay(activity, signPayInfo, signPayResultCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        SdkManager.getInstance().payWithHold(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reset() {
        // Reset clears SdkManager's context instead of doing nothing, as the base class does.
        SdkManager.getInstance().clearContext();
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        SdkManager.getInstance().recharge(activity, vivoRechargeInfo, vivoPayCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void gameVibrate(int effect) {
        // The effect value is passed unchanged; cancelVibrate and queryVibrateStatus go to the
        // same singleton.
        SdkManager.getInstance().vibrateEffect(effect);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void cancelVibrate() {
        SdkManager.getInstance().cancelVibrate();
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        SdkManager.getInstance().reportRoleInfo(vivoRoleInfo);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        SdkManager.getInstance().queryVibrateStatus(vibrateStatusCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void sendCommand(Context context, String command, String params, VivoCallback vivoCallback) {
        // All four arguments are forwarded in the order received.
        SdkManager.getInstance().sendUnionCommand(context, command, params, vivoCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        SdkManager.getInstance().registerAccountCallback(activity, vivoAccountCallback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reportOrderComplete(List<String> orderIds, boolean flag) {
        SdkManager.getInstance().checkPackagesInstalled(orderIds);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void registerLoginInfo(Activity activity, String openId, String userName, String authToken, String extraInfo) {
        // SdkManager takes these values in a different order from this method's parameters
        // (userName, extraInfo, authToken, openId). This override does not call super, so the base
        // class's advance of the init state to 4 does not happen here.
        SdkManager.getInstance().registerLogin(activity, userName, extraInfo, authToken, openId);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void queryOrderResult(String orderId) {
        SdkManager.getInstance().destroyPayManager(orderId);
    }
}
