/*
 * Declares every request a game makes of the SDK: starting it, signing in, several kinds of
 * payment, real-name checks, vibration, pages of the vivo app and generic named calls.
 * ClientPolicyImpl returns two implementations of it, GameSdkClient for the full client and
 * VivoUnionSdkImpl for the degraded one, so a method added here needs both. Only getVersion and
 * getUserInfo return a value; other results come back through the callback objects passed in.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** Everything the game can ask of the union SDK; the loader hands the game a proxy of it. */
public interface ISdkClient {
    String getVersion();
    void showCoolLight(int level);
    void sendCommand(Context context, String command, String params, VivoCallback vivoCallback);
    /**
     * payForGame, payWithhold, payV2 and payNowV2 all take a VivoPayInfo and answer through
     * VivoPayCallback with a code and an OrderResultInfo.
     */
    void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);
    void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);
    /**
     * Takes a SignPayInfo, whose check reports whether its app id and agreement number are both
     * present.
     */
    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback);
    void reportRoleInfo(VivoRoleInfo vivoRoleInfo);
    void reset();
    void gameVibrate(int effect);
    void cancelVibrate();
    void registerLoginInfo(Activity activity, String openId, String userName, String authToken, String extraInfo);
    void onCrash(Throwable throwable);
    void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String extra);
    void getChannelInfo(ChannelInfoCallback channelInfoCallback);
    /**
     * params is a string map; VivoConfigInfo.appendToMap writes its processName, appType,
     * passPrivacy and selfCheck keys into such a map.
     */
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkCallback, InitCallback initCallback);
    void jumpGameCenter(Activity activity);
    void onPrivacyAgreed(Context context);
    /**
     * SdkCall.call lands here through the loader's proxy, passing the SdkCall with its name,
     * context and callback.
     */
    void doCall(SdkCall sdkCall);
    void login(Activity activity);

    void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback);
    /**
     * The handler receives a list of OrderResultInfo for orders that were paid but not delivered.
     */
    void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler);
    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback);
    void jumpTo(VivoConstants.JumpType jumpType);
    void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);
    void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int flag);
    void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback);
    void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler);
    void exit(Activity activity, VivoExitCallback vivoExitCallback);
    RequestParams getUserInfo(String packageName);
    /**
     * Uses VivoRechargeInfo but reports through the same VivoPayCallback as the payment methods.
     */
    void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback);
    void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback);
    void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback);
    void reportOrderComplete(List<String> orderIds, boolean flag);
    void queryOrderResult(String orderId);
}
