/*
 * Decides, from an installed app's version code read through Helpers.getAppVersionCode, whether a
 * login-center or payment request should be handled by the caller (true), handed to a jump command
 * or client page (false), or refused. checkPayPrecondition, startPay and launchPayUi record a
 * payMode of 0, 1 or 2 together with the activity, pay info and callback. finishWithResult,
 * onPayStateChanged and onResumeCheck later read that state to replay the request through
 * SdkManager (dispatchPendingResult) or report failure (notifyPayFailed); both of those end in
 * resetState. requestInFlight and payInProgress block repeat requests until a failure report or
 * clearRequestFlags clears them.
 */
package com.vivo.unionsdk.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.config.UpdateManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PayLauncher {
    private final Context appContext;
    /**
     * -1 means no stored request, 0 means the account center (checkPayPrecondition), 1 means pay
     * (startPay) and 2 means payWithFlag (launchPayUi); this value selects the branch in
     * dispatchPendingResult and notifyPayFailed.
     */
    private int payMode = -1;
    private boolean payInProgress = false;
    private Activity currentActivity;
    private VivoPayInfo payInfo;
    private VivoPayCallback payCallback;
    private int callbackCode = -1;
    /**
     * Set by checkPayPrecondition; while it is true, later calls return true at once and record
     * nothing.
     */
    private boolean requestInFlight = false;
    /**
     * Set by onPayStateChanged when its flag is true, and consumed once by onResumeCheck.
     */
    private boolean pendingResume = false;

    public PayLauncher(Context activity) {
        // Only the application context is kept; the activity passed in is not stored here.
        appContext = activity.getApplicationContext();
    }

    private void resetState() {
        payMode = -1;
        payInfo = null;
        payCallback = null;
        callbackCode = -1;
        currentActivity = null;
        // The flags are cleared only when the looked-up version code is zero or negative;
        // otherwise an in-flight flag survives this reset.
        if (Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 97)) <= 0)
            clearRequestFlags();
    }

    private boolean isLegacyVivoDevice() {
        int code = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 215));
        if (code < 0)
            return false;
        // 0x258 is 600, so the result is true only for a code from 0 to 599 on a device where
        // Helpers.isVivoMobile() is true. For example, code 500 gives true and code 700 gives
        // false.
        boolean legacyFlag = code < 0x258;
        return legacyFlag && Helpers.isVivoMobile() != false;
    }

    public void clearRequestFlags() {
        requestInFlight = false;
        payInProgress = false;
    }

    public boolean checkPayPrecondition(Activity activity, int request) {
        String s = ByteCodec.decode(new byte[]{}, 173) + request + ByteCodec.decode(new byte[]{}, 190) + activity;
        LOG.i(ByteCodec.decode(new byte[]{}, 197), s);
        // Each new request first drops the previous mode, pay data and activity before it records
        // its own.
        resetState();
        pendingResume = false;
        boolean flag = requestInFlight;
        // Returns true without recording anything while an earlier request is in flight or
        // isLegacyVivoDevice holds.
        if (flag || isLegacyVivoDevice()) {
            flag = true;
            return flag;
        } else {
            requestInFlight = true;
            payMode = 0;
            currentActivity = activity;
            int code = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 102));
            String cachedJumpVersion = UpdateManager.getInstance().getCachedValue(ByteCodec.decode(new byte[]{}, 12), "");
            boolean flag1 = Boolean.parseBoolean(UpdateManager.getInstance().getCachedValue(ByteCodec.decode(new byte[]{}, 180), ""));
            int cachedJumpVersionValue = -1;
            if (!TextUtils.isEmpty(cachedJumpVersion))
                try {
                    cachedJumpVersionValue = Integer.parseInt(cachedJumpVersion);
                } catch (Exception e) {
                    LOG.e(ByteCodec.decode(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 96), e);
                }

            // Refusal cases. Request 2 with code 550 is refused. Off-device with code 650, a
            // cached value of 700 and flag1 true is also refused, because 650 < 700. An empty or
            // unparsable cached value leaves -1, so for any code of 0 or more the last clause
            // cannot fire.
            if (code < 0 || request == 0 && code < 9 || request == 2 && code < 600
                    || (!Helpers.isVivoMobile()) && code < 600
                    || (!Helpers.isVivoMobile()) && (!(code >= cachedJumpVersionValue)) && flag1) {
                // With an activity set, this opens the client page with cancelled=true if the
                // activity is not finishing; otherwise it reports a login cancel through
                // notifyPayFailed.
                finishWithResult(0, true);
                LOG.i(ByteCodec.decode(new byte[]{}, 171), StringDecryptor.decryptString(new byte[]{}, 232));
                flag = false;
                return flag;
            } else {
                // 0x258 equals 600, so the two branches split at one bound: below 600 returns
                // true, and 600 or above sends the jump command and returns false. requestInFlight
                // stays set in both cases.
                if (code < 0x258) {
                    LOG.i(ByteCodec.decode(new byte[]{}, 226), StringDecryptor.decryptString(new byte[]{}, 68));
                    flag = true;
                    return flag;
                } else if (code >= 600) {
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 105), StringDecryptor.decryptString(new byte[]{}, 117));
                    launchJumpCommand(activity);
                }
                flag = false;
                return flag;
            }
        }
    }

    /**
     * Does not reset state. Below 0xd2a (3370) it finishes with whatever payMode an earlier call
     * left and returns false.
     */
    public boolean checkRechargeVersion(Activity activity) {
        currentActivity = activity;
        int code = Helpers.getAppVersionCode(activity, ByteCodec.decode(new byte[]{}, 250));
        if (code < 0xd2a) {
            finishWithResult(0, true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each of the three ability checks passes a different key to CommandClient.checkApkAbility and
     * returns its answer.
     */
    public boolean hasPayAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decryptString(new byte[]{}, 20)))
            return true;
        return false;
    }

    public boolean hasPayCallbackAbility() {
        if (CommandClient.getInstance().checkApkAbility(ByteCodec.decode(new byte[]{}, 199)))
            return true;
        return false;
    }

    public boolean hasOrderAbility() {
        if (CommandClient.getInstance().checkApkAbility(ByteCodec.decode(new byte[]{}, 195)))
            return true;
        return false;
    }

    /**
     * If pendingResume is set, the stored request is replayed; the flag is cleared in every case,
     * so a second resume does nothing.
     */
    public void onResumeCheck() {
        String s = StringDecryptor.decryptString(new byte[]{}, 149) + payMode + StringDecryptor.decryptString(new byte[]{}, 216) + pendingResume;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 218), s);
        if (pendingResume)
            dispatchPendingResult();
        pendingResume = false;
    }

    private void launchJumpCommand(Activity activity) {
        // Command id 25 is sent with no extra data, addressed by the calling activity's package
        // name.
        JumpCommand jcmd = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jcmd);
    }

    private void dispatchPendingResult() {
        String s = ByteCodec.decode(new byte[]{}, 208) + payMode;
        LOG.i(ByteCodec.decode(new byte[]{}, 157), s);
        // Returning here skips resetState, so the stored mode and pay data stay in place.
        if (currentActivity == null) {
            LOG.e(ByteCodec.decode(new byte[]{}, 244), StringDecryptor.decryptString(new byte[]{}, 12));
            return;
        }

        switch (payMode) {
            case 0:
                SdkManager.getInstance().jumpToAccountCenter(currentActivity);
                break;
            case 1:
                SdkManager.getInstance().pay(currentActivity, payInfo, payCallback);
                break;
            case 2:
                SdkManager.getInstance().payWithFlag(currentActivity, payInfo, payCallback, callbackCode);
                break;
            default:
                break;
        }

        resetState();
    }

    /**
     * Works like checkPayPrecondition, but for mode 1: payInProgress guards re-entry and
     * shouldUseLegacyPay picks the caller-handled case.
     */
    public boolean startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int type) {
        resetState();
        pendingResume = false;
        boolean flag = payInProgress;
        if (flag || shouldUseLegacyPay(type)) {
            flag = true;
            return flag;
        }

        payInProgress = true;
        payMode = 1;
        currentActivity = activity;
        this.payInfo = payInfo;
        payCallback = callback;

        int code = Helpers.getAppVersionCode(appContext, StringDecryptor.decryptString(new byte[]{}, 148));
        String cachedJumpVersion = UpdateManager.getInstance().getCachedValue(ByteCodec.decode(new byte[]{}, 172), "");
        boolean flag1 = Boolean.parseBoolean(UpdateManager.getInstance().getCachedValue(StringDecryptor.decryptString(new byte[]{}, 234), ""));
        int cachedJumpVersionValue = -1;
        if (!TextUtils.isEmpty(cachedJumpVersion))
            try {
                cachedJumpVersionValue = Integer.parseInt(cachedJumpVersion);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 202), e);
            }

        // Checked only when payInfo is non-null. 0x708 is 1800 and 0x83e is 2110: an order number
        // with code 1700 is refused, and a withhold payment with code 2000 is refused even without
        // an order number.
        if (payInfo != null && ((!TextUtils.isEmpty(payInfo.getCpOrderNo())) && code < 0x708
                || payInfo.isWithHoldPay() && code < 0x83e)) {
            finishWithResult(0, true);
            return false;
        } else if (code < 0 || type == 0 && code < 9
                || type == 2 && code < 600
                || (!Helpers.isVivoMobile()) && code < 600
                || (!Helpers.isVivoMobile()) && (!(code >= cachedJumpVersionValue)) && flag1) {
            finishWithResult(0, true);
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 165), ByteCodec.decode(new byte[]{}, 191));
            return false;
        }

        // This is the same split at 600 as in checkPayPrecondition; payInProgress stays set after
        // either branch.
        if (code < 0x258) {
            LOG.i(ByteCodec.decode(new byte[]{}, 227), StringDecryptor.decryptString(new byte[]{}, 77));
            return true;
        } else if (code >= 600) {
            LOG.i(ByteCodec.decode(new byte[]{}, 214), ByteCodec.decode(new byte[]{}, 8));
            launchJumpCommand(activity);
        }
        return false;
    }

    public boolean checkPayVersion(Activity activity) {
        currentActivity = activity;
        int code = Helpers.getAppVersionCode(activity, ByteCodec.decode(new byte[]{}, 191));
        // 0x1068 is 4200; below that the stored request is finished as cancelled.
        if (code < 0x1068) {
            finishWithResult(0, true);
            return false;
        } else {
            return true;
        }
    }

    public boolean isPayVersionSupported(Context context) {
        // 0x14c8 is 5320. This is a pure lookup that changes no state.
        return Helpers.getAppVersionCode(context, ByteCodec.decode(new byte[]{}, 41)) >= 0x14c8;
    }

    public boolean launchPayUi(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int orderFlag, int uiStyle, boolean flag) {
        resetState();
        pendingResume = false;
        int code = Helpers.getAppVersionCode(appContext, ByteCodec.decode(new byte[]{}, 35));
        String s = ByteCodec.decode(new byte[]{}, 153) + code;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 18), s);
        boolean abnormal = false;
        // Any one of these tests marks the request abnormal. For example, code 1000 with flag true
        // is abnormal because it is below 0x5dc (1500). 0x15 is 21.
        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && code < 0x708) {
            abnormal = true;
        }

        if (code < 0x15)
            abnormal = true;
        if (code < 0x258 && (!Helpers.isVivoMobile()))
            abnormal = true;
        if (flag && code < 0x5dc)
            abnormal = true;

        Activity activity1 = SdkManager.getInstance().getCurrentActivity();
        // Only when the request is abnormal and SdkManager has a current activity is mode 2 stored
        // and the client page opened on SdkManager's activity, with false returned. The stored
        // currentActivity is the argument, not activity1. Every other case returns true.
        if (abnormal && activity1 != null) {
            payMode = 2;
            currentActivity = activity;
            this.payInfo = payInfo;
            payCallback = callback;
            callbackCode = orderFlag;
            HashMap<String, String> map = new HashMap<>();
            String s1 = String.valueOf(26);
            map.put(StringDecryptor.decryptString(new byte[]{}, 45), s1);
            String s2 = String.valueOf(true);
            map.put(ByteCodec.decode(new byte[]{}, 242), s2);
            JumpUtils.jumpToClientActivity(activity1, UrlHelpers.appendParams(ByteCodec.decode(new byte[]{}, 80), map), appContext.getPackageName(), null);
            abnormal = false;
            return abnormal;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[]{}, 66));
            sb.append(abnormal);
            sb.append(ByteCodec.decode(new byte[]{}, 87));
            sb.append(activity1);
            String s3 = sb.toString();
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 179), s3);
            abnormal = true;
            return abnormal;
        }
    }

    public void finishWithResult(int error, boolean cancelled) {
        if (currentActivity == null) {
            LOG.e(ByteCodec.decode(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 237));
            return;
        }
        boolean activityState = currentActivity.isFinishing();
        String s = ByteCodec.decode(new byte[]{}, 139) + error + ByteCodec.decode(new byte[]{}, 3) + cancelled + ByteCodec.decode(new byte[]{}, 22) + payMode + StringDecryptor.decryptString(new byte[]{}, 219) + activityState;
        LOG.i(ByteCodec.decode(new byte[]{}, 13), s);
        // Error 0 or 101 with a live activity opens the client page and passes the cancelled flag.
        // Otherwise cancelled reports failure and anything else replays. For example, error 5 with
        // cancelled false calls dispatchPendingResult.
        if (!activityState && (error == 0 || error == 101)) {
            HashMap<String, String> map = new HashMap<>();
            String s1 = String.valueOf(26);
            map.put(ByteCodec.decode(new byte[]{}, 32), s1);
            String s2 = String.valueOf(cancelled);
            map.put(ByteCodec.decode(new byte[]{}, 108), s2);
            String url = UrlHelpers.appendParams(ByteCodec.decode(new byte[]{}, 211), map);
            JumpUtils.jumpToClientActivity(currentActivity, url, appContext.getPackageName(), null);
        } else if (cancelled) {
            notifyPayFailed();
        } else {
            dispatchPendingResult();
        }
    }

    public void onPayStateChanged(boolean flag, boolean cancelled, int type) {
        String s = StringDecryptor.decryptString(new byte[]{}, 47) + flag + ByteCodec.decode(new byte[]{}, 225) + cancelled + StringDecryptor.decryptString(new byte[]{}, 31) + type;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 82), s);
        // When flag is false the outcome is applied immediately. The current time is saved only on
        // the non-cancelled path.
        if (!flag) {
            if (cancelled)
                notifyPayFailed();
            else
                dispatchPendingResult();
            if (!cancelled)
                com.vivo.unionsdk.RecordStore.getInstance(appContext).saveTime(System.currentTimeMillis());
        } else {
            // The request is replayed now only in ReadyState. pendingResume is set even after such
            // a replay; because that replay's resetState cleared the activity, the later
            // onResumeCheck then only logs.
            if (SdkManager.getInstance().getConnectState() instanceof com.vivo.unionsdk.state.ReadyState)
                dispatchPendingResult();
            pendingResume = true;
        }
    }

    private void notifyPayFailed() {
        // Mode 0 reports a login cancel and clears requestInFlight. Mode 1 reports -1 and clears
        // payInProgress. Mode 2 reports -1 but clears neither flag. Duration 0 is
        // Toast.LENGTH_SHORT.
        switch (payMode) {
            case 0:
                SdkManager.getInstance().onLoginCancel(ByteCodec.decode(new byte[]{}, 43));
                requestInFlight = false;
                Toast.makeText(appContext, ByteCodec.decode(new byte[]{}, 113), 0).show();
                break;
            case 1:
                SdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                payInProgress = false;
                Toast.makeText(appContext, StringDecryptor.decryptString(new byte[]{}, 153), 0).show();
                break;
            case 2:
                SdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                Toast.makeText(appContext, StringDecryptor.decryptString(new byte[]{}, 119), 0).show();
                break;
            default:
                break;
        }

        resetState();
    }

    /**
     * Returns true only for type 0 with a code from 9 to 599 on a device where isVivoMobile is
     * true. For example, type 0 with code 300 gives true, while any other type, or code -1, gives
     * false.
     */
    private boolean shouldUseLegacyPay(int type) {
        int code = Helpers.getAppVersionCode(appContext, ByteCodec.decode(new byte[]{}, 2));
        if (code < 0) {
            return false;
        } else {
            boolean flag = false;
            if (type == 0) {
                flag = false;
                if (code < 0x258) {
                    flag = false;
                    if (code >= 9) {
                        flag = false;
                        if (Helpers.isVivoMobile()) flag = true;
                    }
                }
            }
            return flag;
        }
    }
}
