/*
 * Implements the SDK client on top of BaseSdkClient. initSdk sets up the account session manager
 * and plugin registry, stores the context and app id, and reports a start event. Login, payment
 * and account calls hand off to worker threads or shared singletons. Several queries answer at
 * once with fixed values. Order handling needs registerOrderResultEventHandler to run after
 * initSdk, because it builds the order manager from the saved context and the order methods read
 * that manager. The exit dialog and the real-name query send their data through the report sender
 * and the network reporter.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.login.AccountSessionManager;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class VivoUnionSdkImpl extends BaseSdkClient {

    /**
     * Set only by registerOrderResultEventHandler. While it is null, reportOrderComplete returns
     * early and queryOrderResult throws.
     */
    private MissOrderManager orderHandler;
    /**
     * Saved by initSdk and passed to the order manager with every order request.
     */
    private String appId;
    /**
     * Saved by initSdk; registerOrderResultEventHandler throws while it is still null, and the
     * reports and the jumpTo toast read it.
     */
    private Context context;
    /**
     * Wall-clock millis taken in initSdk; exit subtracts it from the confirm time, so init at 1000
     * and confirm at 61000 reports 60000.
     */
    private long startTime;


    @Override
    public void initSdk(Context context, String appId, Map<String, String> playerInfo, SdkInitCallback initCallback, InitCallback newInitCallback) {
        // isOtherProcess and configInfo, read just below, are inherited fields, so the superclass
        // call has to run before them.
        super.initSdk(context, appId, playerInfo, initCallback, newInitCallback);
        // In a secondary process only a debug line is logged, so context, appId and startTime stay
        // unset there.
        if (isOtherProcess) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 68), ByteCodec.decode(new byte[]{}, 117));
            return;
        }

        AccountSessionManager.getInstance().init(context, configInfo);

        this.context = context;
        this.appId = appId;
        PluginRegistry.getInstance().init(this.context);
        // The same start time is sent in this report and later used by exit to work out the
        // session length.
        startTime = System.currentTimeMillis();
        // The launch report holds the start timestamp plus two fixed key-value pairs and is sent
        // with the host package name.
        HashMap<String, String> map = new HashMap<>();
        String time = String.valueOf(startTime);
        map.put(ByteCodec.decode(new byte[]{}, 211), time);
        map.put(StringDecryptor.decryptString(new byte[]{}, 128), ByteCodec.decode(new byte[]{}, 136));
        map.put(ByteCodec.decode(new byte[]{}, 255), StringDecryptor.decryptString(new byte[]{}, 251));
        ReportSender.reportWithPackage(map, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        // No recharge takes place; the callback gets code -11 and no data, synchronously on the
        // caller's thread.
        vivoPayCallback.onVivoPayResult(-11, null);
    }

    @Override
    public void login(Activity activity) {
        // Login runs on a worker thread, so this returns before the login finishes.
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int order) {
        // The order argument goes unchanged to the pay manager, which does all the payment work.
        PayManager.getInstance().startPayWithCode(activity, payInfo, payCallback, order);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        PayManager.getInstance().startPay(activity, payInfo, payCallback);

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    @Deprecated
    public void fillRealNameInfo(Activity context, final FillRealNameCallback callback) {
        // do nothing

    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback statusCallback) {
        // Answers 3 synchronously, whatever the device state.
        statusCallback.onReceivedVibrateStatus(3);
    }

    @Override
    public void reportOrderComplete(final List<String> orders, boolean needCheckThirdLock) {
        // Without a registered handler, neither the completion nor the event is reported.
        if (orderHandler == null) {
            return;
        }

        // The handler call is posted to the UI thread, while the joining and the event report
        // below run on the calling thread.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderHandler.reportCompleteOrders(orders, appId);
            }

        });
        // Joins the order ids with a decoded separator between each pair and none after the last,
        // so [a, b, c] becomes a, sep, b, sep, c.
        StringBuilder orderInfo = new StringBuilder();
        for (int i = 0; i < orders.size(); i++) {
            orderInfo.append(orders.get(i));
            if (i < orders.size() - 1) {
                orderInfo.append(ByteCodec.decode(new byte[]{}, 145));
            }
        }

        // This check runs before the emptiness test, so it is evaluated even for an empty list.
        boolean haveOrder = orderHandler.hasHandledOrder(orders);
        // An empty list skips the event, but the UI task has already been posted.
        if (TextUtils.isEmpty(orderInfo.toString())) {
            return;
        }
        // The second value of the event depends on whether the handler already knew these orders.
        ReportSender.reportEvent(context,
                StringDecryptor.decryptString(new byte[]{}, 241),
                haveOrder ? StringDecryptor.decryptString(new byte[]{}, 208)
                        : StringDecryptor.decryptString(new byte[]{}, 164),
                orderInfo.toString());
    }

    @Override
    public void queryOrderResult(final String orderNumber) {
        // Unlike reportOrderComplete, a missing handler here throws instead of returning quietly.
        if (orderHandler == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 56));
        } else {
            // The lookup is posted to the UI thread, and the event below is sent without waiting
            // for it.
            ThreadUtils.runOnUiThread(new SafetyTask() {
                @Override
                public void doTask() {
                    orderHandler.requestMissOrders(orderNumber, appId);
                }
            });
            ReportSender.reportEvent(context, StringDecryptor.decryptString(new byte[]{}, 7),
                    ByteCodec.decode(new byte[]{}, 67));
        }
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // Skipped in a secondary process, where initSdk left context unset.
        if (isOtherProcess) {
            return;
        }
        // The context saved by initSdk is used, not the context argument, so initSdk must have run
        // first.
        if (this.context == null) {
            throw new RuntimeException(ByteCodec.decode(new byte[]{}, 125));
        }
        // Each call replaces the previous manager together with its event handler.
        this.orderHandler = new MissOrderManager(this.context, missOrderEventHandler);
        // Registering a handler also puts the pay manager into sandbox mode.
        PayManager.getInstance().setSandbox(true);
    }

    @Override
    public RequestParams getUserInfo(String uid) {
        // The uid argument is ignored; the current login info from the session manager is
        // returned.
        return AccountSessionManager.getInstance().getLoginInfo();
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
        AccountSessionManager.getInstance().registerCallback(activity, accountCallback);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        // Every jump type shows the same short toast, which needs the context set by initSdk.
        Toast.makeText(context, StringDecryptor.decryptString(new byte[]{}, 23), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretarHandler) {
        // A null handler throws; otherwise the handler is called synchronously with false and 4.
        if(secretarHandler == null){
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 39));
        }
        else{
            secretarHandler.onSecretaryEnable(false, 4);
        }
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        // Reports false with two empty strings, synchronously.
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void exit(Activity activity, final VivoExitCallback exitCallback) {
        // If the activity or the callback is null, no dialog is shown and the callback never
        // fires.
        if (activity != null && exitCallback != null) {
            // The dialog is not cancelable and ignores touches outside it, so the user has to
            // press one of its two buttons.
            AlertDialog alert = new AlertDialog.Builder(activity).setTitle(StringDecryptor.decryptString(new byte[]{}, 173))
                    .setNegativeButton(ByteCodec.decode(new byte[]{}, 6), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Cancel only closes the dialog and notifies the callback; nothing is
                            // released or reported.
                            exitCallback.onExitCancel();
                        }
                    }).setPositiveButton(ByteCodec.decode(new byte[]{}, 92), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The callback hears of the confirm before pay resources are released
                            // and the session report is built.
                            exitCallback.onExitConfirm();

                            PayManager.getInstance().release();

                            // Session length is measured in millis since initSdk stored startTime.
                            long periodTime = System.currentTimeMillis() - startTime;

                            HashMap<String, String> map = new HashMap<>();
                            // This timestamp is read a moment after periodTime, so the two values
                            // can differ slightly.
                            String time = String.valueOf(System.currentTimeMillis());
                            map.put(StringDecryptor.decryptString(new byte[]{}, 109), time);
                            map.put(StringDecryptor.decryptString(new byte[]{}, 81), ByteCodec.decode(new byte[]{}, 236));
                            String timePeriod = String.valueOf(periodTime);
                            map.put(StringDecryptor.decryptString(new byte[]{}, 135), timePeriod);
                            ReportSender.reportWithPackage(map, context, 1, context.getPackageName(), null);
                        }
                    }).setCancelable(false).create();
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        final HashMap<String, String> paramMap = new HashMap<String, String>();

        // The user id and account name come from the pay cookie parsed for the real-name URL, and
        // general account parameters are added to them.
        RequestParams loginParams = CookieHelper.parsePayCookie(Urls.REAL_NAME_INFO);

        String userId = loginParams.getId();
        paramMap.put(ByteCodec.decode(new byte[]{}, 109), userId);
        String userName = loginParams.getAccountName();
        paramMap.put(ByteCodec.decode(new byte[]{}, 88), userName);

        UrlHelpers.appendAccountGeneralParams(activity, paramMap);

        // The callback hears of every outcome: success only when isSuccess holds, and a failed
        // result or load error through onGetRealNameInfoFailed.
        DataLoadListener listener = new DataLoadListener() {

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                // The cast relies on the parser below, which always builds a RealNameResult.
                RealNameResult realNameResult = (RealNameResult) result;
                int realNameStatus = realNameResult.getRealNameStatus();

                if (realNameResult.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, realNameStatus);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }

            @Override
            public void onDataLoadFailed(DataLoadError error) {
                callback.onGetRealNameInfoFailed();
            }
        };

        DataParser parser = new DataParser() {

            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }

            @Override
            public DataResult parseData(JSONObject reslutJson) {
                RealNameResult result = new RealNameResult();

                // Both fields are read as ints from the response JSON under decoded keys.
                result.setResultCode(JsonParser.getInt(reslutJson, ByteCodec.decode(new byte[]{}, 70)));
                result.setRealNameStatus(JsonParser.getInt(reslutJson, ByteCodec.decode(new byte[]{}, 252)));

                return result;
            }

        };

        // The caller gets the outcome only through the listener above, not from this call.
        NetworkReporter.request(StringDecryptor.decryptString(new byte[]{}, 220), paramMap, listener, parser);
    }

    /**
     * Holds the two parsed codes; the constructor is private, so only this class and its enclosing
     * class can create one.
     */
    public static class RealNameResult extends DataResult {
        public int realNameStatus;
        public int resultCode;

        private RealNameResult() {}

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public boolean isSuccess() {
            // Success needs both codes: 200 with status 0 passes, 200 with status -1 fails, and
            // any code other than 200 fails whatever the status.
            return (resultCode == 200 && realNameStatus != -1);
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

    }

}
