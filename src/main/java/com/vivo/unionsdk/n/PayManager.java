/*
 * Builds a payment web URL from the caller's pay info and the stored session, opens it, and
 * delivers one result to the caller's callback when payment ends. A single shared instance holds
 * the in-flight state: the URL, pay info, callback, any recorded result and a count of page
 * reopenings. A start method must run first. setPayResult may then record a result, onResume
 * reopens the page and counts it, and finishPay absorbs one call per reopening before invoking the
 * callback and clearing the state. Session data from loadSession or setSession survives reset and
 * is dropped only by release.
 */
package com.vivo.unionsdk.n;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.login.AccountSessionManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PayManager {

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static PayManager instance;

    /**
     * Set by a start method; while non-empty, onResume reopens this URL.
     */
    private String payUrl;
    /**
     * Reopenings by onResume not yet matched by a finishPay call.
     */
    private int pauseCount;
    /**
     * Result recorded by setPayResult; finishPay builds a fallback with code -1 when this is still
     * null.
     */
    private OrderResultInfo resultInfo;
    /**
     * Picks between two values for one request parameter; reset leaves it unchanged.
     */
    private boolean sandbox;
    /**
     * Kept across reset, so one session serves several payments.
     */
    private PayTarget sessionInfo;
    /**
     * Not cleared by reset; it stays until a start method replaces it.
     */
    private VivoPayCallback callback;
    /**
     * Becomes true only after the URL is built, and reset clears it.
     */
    private boolean paying;
    private VivoPayInfo payInfo;

    /**
     * Synchronized so concurrent first calls create a single instance; the other methods have no
     * locking.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-payment state; sessionInfo, sandbox and callback keep their values.
     */
    private void reset() {
        paying = false;
        resultInfo = null;
        payUrl = null;
        payInfo = null;
        pauseCount = 0;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Adds dropping the session to what reset clears.
     */
    public void release() {
        reset();
        sessionInfo = null;
    }

    private void reportPayment(Context ctx) {
        String[] params = {};
        ReportSender.reportEvent(ctx, ByteCodec.decode(new byte[]{}, 166), params);
    }

    /**
     * Replaces the session with whatever CookieHelper parses from the string.
     */
    public void loadSession(String sessionStr) {
        sessionInfo = CookieHelper.parseInfoFromCookie(sessionStr);
    }

    public void setSession(RequestParams params) {
        // A null argument leaves the existing session untouched.
        if (params == null) {
            return;
        }
        // The SDK id is passed for both of the first two constructor arguments.
        sessionInfo = new PayTarget(params.getSdkId(), params.getSdkId(), params.getVersion());
        AccountSessionManager.getInstance().setLoginInfo(params);
    }

    public void startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Reset comes first so a stale result or pause count from an earlier payment cannot reach
        // this one.
        reset();
        this.callback = callback;
        this.payInfo = payInfo;
        ReportSender.reportPayInfo(activity, payInfo);
        // Map.put replaces an existing key, so where keys coincide the later puts win; session
        // entries go in after the pay-info entries and before the version and sandbox entries.
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecryptor.decryptString(new byte[]{}, 207), ByteCodec.decode(new byte[]{}, 112));
        String orderAmount = payInfo.getOrderAmount();
        params.put(StringDecryptor.decryptString(new byte[]{}, 91), orderAmount);
        String productDesc = payInfo.getProductDesc();
        params.put(ByteCodec.decode(new byte[]{}, 164), productDesc);
        params.put(StringDecryptor.decryptString(new byte[]{}, 209), ByteCodec.decode(new byte[]{}, 86));
        // TextUtils.isEmpty treats both null and "" as having no transaction number.
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(ByteCodec.decode(new byte[]{}, 182), StringDecryptor.decryptString(new byte[]{}, 57));
        } else {
            params.put(StringDecryptor.decryptString(new byte[]{}, 207), StringDecryptor.decryptString(new byte[]{}, 165));
        }
        // Adds entries only when a session has been loaded.
        addSessionParams(params);
        String versionCode = Helpers.formatPackageVersion(activity);
        params.put(ByteCodec.decode(new byte[]{}, 211), versionCode);
        params.put(StringDecryptor.decryptString(new byte[]{}, 216), ByteCodec.decode(new byte[]{}, 1));
        params.put(StringDecryptor.decryptString(new byte[]{}, 22), sandbox ? ByteCodec.decode(new byte[]{}, 215) : StringDecryptor.decryptString(new byte[]{}, 188));
        Map<String, String> extraMap = payInfo.getExtraMap();
        // The custom extra is copied only when an extra map exists and contains the checked key.
        if (extraMap != null && extraMap.containsKey(StringDecryptor.decryptString(new byte[]{}, 60))) {
            String customExtra = extraMap.get(ByteCodec.decode(new byte[]{}, 47));
            params.put(ByteCodec.decode(new byte[]{}, 105), customExtra);
        }
        payUrl = UrlHelpers.appendParams(ByteCodec.decode(new byte[]{}, 249), params);
        // Set only after the URL is built, so an exception earlier, such as from a null payInfo,
        // leaves paying false.
        paying = true;
        // Both start methods open the page with request code 1.
        AccountSessionManager.getInstance().jumpToWebUrl(activity, payUrl, 1);
        reportPayment(activity.getApplicationContext());
    }

    private void addSessionParams(Map<String, String> params) {
        if (params == null || sessionInfo == null) {
            return;
        }
        String versionCode = sessionInfo.resolveVersion();
        params.put(StringDecryptor.decryptString(new byte[]{}, 92), versionCode);
        String versionName = sessionInfo.getVersion();
        params.put(ByteCodec.decode(new byte[]{}, 147), versionName);
        String sdkId = sessionInfo.getSdkId();
        params.put(StringDecryptor.decryptString(new byte[]{}, 137), sdkId);
    }

    /**
     * Same flow as startPay without the extra-map step, and paySource is sent as its decimal
     * string, so 3 becomes "3".
     */
    public void startPayWithCode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int paySource) {
        reset();
        this.callback = callback;
        this.payInfo = payInfo;
        ReportSender.reportPayInfo(activity, payInfo);
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecryptor.decryptString(new byte[]{}, 82), ByteCodec.decode(new byte[]{}, 182));
        String paySourceStr = String.valueOf(paySource);
        params.put(StringDecryptor.decryptString(new byte[]{}, 232), paySourceStr);
        String orderAmount = payInfo.getOrderAmount();
        params.put(ByteCodec.decode(new byte[]{}, 41), orderAmount);
        String productDesc = payInfo.getProductDesc();
        params.put(StringDecryptor.decryptString(new byte[]{}, 208), productDesc);
        params.put(ByteCodec.decode(new byte[]{}, 56), StringDecryptor.decryptString(new byte[]{}, 38));
        if (TextUtils.isEmpty(payInfo.getTransNo())) {
            params.put(ByteCodec.decode(new byte[]{}, 41), ByteCodec.decode(new byte[]{}, 115));
        } else {
            params.put(StringDecryptor.decryptString(new byte[]{}, 90), ByteCodec.decode(new byte[]{}, 113));
        }
        addSessionParams(params);
        String versionCode = Helpers.formatPackageVersion(activity);
        params.put(ByteCodec.decode(new byte[]{}, 100), versionCode);
        params.put(StringDecryptor.decryptString(new byte[]{}, 232), ByteCodec.decode(new byte[]{}, 92));
        params.put(ByteCodec.decode(new byte[]{}, 221), sandbox ? ByteCodec.decode(new byte[]{}, 213) : StringDecryptor.decryptString(new byte[]{}, 250));
        payUrl = UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[]{}, 175), params);
        paying = true;
        AccountSessionManager.getInstance().jumpToWebUrl(activity, payUrl, 1);
        reportPayment(activity.getApplicationContext());
    }

    public void onResume(Activity activity) {
        // Reopens only while a payment URL and pay info exist. Each reopen adds one to pauseCount;
        // after two resumes, the next two finishPay calls return early and the third delivers the
        // result.
        if (!TextUtils.isEmpty(payUrl)) {
            if (payInfo == null) {
                return;
            }
            pauseCount++;
            AccountSessionManager.getInstance().jumpToWebUrl(activity, payUrl, 1);
        }
    }

    public void setPayResult(int resultCode, String cpOrderNumber, String transNo) {
        // Ignored unless a payment is in progress and a callback exists; it only records the
        // result, and finishPay delivers it.
        if (payInfo == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        String logStr = StringDecryptor.decryptString(new byte[]{}, 113) + resultCode + ByteCodec.decode(new byte[]{}, 14) + cpOrderNumber + StringDecryptor.decryptString(new byte[]{}, 8) + transNo;
        LOG.d(ByteCodec.decode(new byte[]{}, 171), logStr);
        // The price comes from the stored pay info, not from the arguments.
        resultInfo = new OrderResultInfo.Builder()
                .transNo(transNo)
                .cpOrderNumber(cpOrderNumber)
                .productPrice(payInfo.getOrderAmount())
                .resultCode(resultCode)
                .build();
    }

    /**
     * With pauseCount at zero, payInfo and callback are used without checks, so this must follow a
     * start method.
     */
    public void finishPay(Context ctx) {
        // Each re-opened payment page consumes one finish call without reporting
        if (pauseCount > 0) {
            pauseCount--;
            return;
        }
        // No recorded result means the payment ends with code -1 and the order fields of the pay
        // info.
        if (resultInfo == null) {
            resultInfo = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        callback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        // Reports the transaction number from the pay info, not the one in the result.
        reportResult(ctx, resultInfo.getResultCode(), payInfo.getTransNo());
        String logStr = ByteCodec.decode(new byte[]{}, 131) + resultInfo.getResultCode() + StringDecryptor.decryptString(new byte[]{}, 207) + resultInfo.getTransNo();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 240), logStr);
        // Clearing payInfo here makes a later setPayResult return early.
        reset();
    }

    private void reportResult(Context ctx, int resultCode, String transNo) {
        // Three report values: a fixed label, the result code as text and the transaction number.
        String[] params = {StringDecryptor.decryptString(new byte[]{}, 69), String.valueOf(resultCode), transNo};
        ReportSender.reportEvent(ctx, ByteCodec.decode(new byte[]{}, 66), params);
    }

    /**
     * Read only when a start method builds the URL, so it must be set before starting.
     */
    public void setSandbox(boolean isTest) {
        sandbox = isTest;
    }
}
