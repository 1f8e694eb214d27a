/*
 * Recovers payment orders that went unfinished and tracks which of them have already been passed
 * on. Missing orders come from a server request whose response array goes to handleMissOrders.
 * That method builds order results, records their trans numbers as handled and gives them to the
 * registered handler. Callers can then check new order lists against that record with
 * hasHandledOrder. They can confirm completed orders either as a command through CommandClient or
 * as a direct report request.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.login.AccountSessionManager;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.DeviceInfoReporter;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.web.CookieHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    /**
     * Supplies the host package name for commands and requests, plus the device details placed in
     * request parameters.
     */
    private Context context;
    /**
     * Receives recovered orders; when null, handleMissOrders does nothing.
     */
    private MissOrderEventHandler missOrderHandler;

    public MissOrderManager(Context context, MissOrderEventHandler missOrderHandler) {
        this.context = context;
        this.missOrderHandler = missOrderHandler;
    }

    /**
     * Returns null for a null or empty list, so callers treat that the same as a list with no
     * usable entries.
     */
    private String joinOrderNumbers(List<String> orderNumbers) {
        if (orderNumbers == null || orderNumbers.isEmpty()) {
            return null;
        }

        // at most the first 100 entries are joined
        int size = Math.min(orderNumbers.size(), 100);
        StringBuffer stringBuffer = new StringBuffer();

        // Empty entries are skipped, and the separator goes in only before a second or later kept
        // entry. For example, ["A", "", "B"] gives A, separator, B, while a list of only empty
        // strings gives "", which both callers reject.
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(orderNumbers.get(i))) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(StringDecryptor.decryptString(new byte[]{}, 70));
                }
                stringBuffer.append(orderNumbers.get(i));
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Holds the trans numbers from the latest batch of recovered orders; each update replaces the
     * contents rather than adding to them.
     */
    private final List<String> handledOrderNumbers = new ArrayList<>();

    /**
     * Returns true when at least one given number is also in the handled list. It returns false
     * when either list is empty or null, or when the comparison throws.
     */
    public boolean hasHandledOrder(List<String> orderNumbers) {
        if (handledOrderNumbers.size() == 0 || orderNumbers == null || orderNumbers.size() == 0) {
            return false;
        }

        boolean disjoint;
        try {
            disjoint = Collections.disjoint(orderNumbers, handledOrderNumbers);
        } catch(Exception e){
            LOG.e(ByteCodec.decryptString(new byte[]{}, 155), ByteCodec.decryptString(new byte[]{}, 70), e);
            return false;
        }

        return !disjoint;
    }

    /**
     * Does nothing when joining leaves no text; otherwise the joined numbers, capped at 100,
     * become the command parameters sent under the host package name.
     */
    public void sendCompleteOrder(List<String> orderNumbers) {
        String outTransNos = joinOrderNumbers(orderNumbers);
        if (TextUtils.isEmpty(outTransNos)) {
            return;
        }
        SendCompleteOrderCommand completeOrderCommand = new SendCompleteOrderCommand();
        completeOrderCommand.setParams(outTransNos);
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), completeOrderCommand);
    }

    /**
     * A null list leaves the previous record in place, while an empty list clears it.
     */
    public void updateHandledOrders(List<String> orderNumbers) {
        try {
            if (orderNumbers != null) {
                handledOrderNumbers.clear();
                handledOrderNumbers.addAll(orderNumbers);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 94), ByteCodec.decryptString(new byte[]{}, 151), e);
        }
    }

    /**
     * Sends the same joined numbers as sendCompleteOrder, but as a network request that also
     * carries device and package details.
     */
    public void reportCompleteOrders(List<String> orderNumbers, String packageName) {
        String outTransNos = joinOrderNumbers(orderNumbers);
        if (TextUtils.isEmpty(outTransNos)) {
            return;
        }

        HashMap<String, String> parameters = new HashMap<String, String>();
        DeviceInfoReporter.fillDeviceIds(parameters, this.context);
        String versionName = Helpers.formatPackageVersion(this.context);
        parameters.put(ByteCodec.decryptString(new byte[]{}, 191), versionName);
        parameters.put(StringDecryptor.decryptString(new byte[]{}, 68), StringDecryptor.decryptString(new byte[]{}, 64));
        String packageName2 = this.context.getPackageName();
        parameters.put(ByteCodec.decryptString(new byte[]{}, 168), packageName2);
        String imei;
        // The IMEI is read and sent only below API level 29; on newer releases the entry is left
        // out.
        if (Build.VERSION.SDK_INT < 29) {
            imei = Device.getImei(this.context);
            parameters.put(StringDecryptor.decryptString(new byte[]{}, 227), imei);
        }
        String phoneModel = Device.getProductName();
        parameters.put(StringDecryptor.decryptString(new byte[]{}, 126), phoneModel);
        parameters.put(ByteCodec.decryptString(new byte[]{}, 33), outTransNos);

        // The open id here comes from the payment cookie and is added only when that cookie parses
        // to request params.
        RequestParams requestParams = CookieHelper.parsePayCookie(Urls.PAY_COOKIE_URL);
        if (null != requestParams) {
            String openId = requestParams.getOpenId();
            parameters.put(StringDecryptor.decryptString(new byte[]{}, 19), openId);
        }

        parameters.put(ByteCodec.decryptString(new byte[]{}, 141), packageName);
        // Both callbacks only log, and the parser ignores the response body, so the result of this
        // report never reaches the caller.
        NetworkReporter.sendRequest(Urls.COMPLETE_ORDER_URL, parameters, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.d(ByteCodec.decryptString(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 46));
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 195), StringDecryptor.decryptString(new byte[]{}, 201));
            }
        }, new DataParser() {
            @Override
            public DataResult parseData(JSONObject responseObject) {
                return new DataResult();
            }
        });
    }

    /**
     * Asks over CommandClient for orders; any reply arrives outside this method.
     */
    public void queryOrders() {
        QueryOrderCommand queryOrderCommand = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), queryOrderCommand);
    }

    /**
     * Builds the same kind of device parameters as reportCompleteOrders, but takes the open id
     * from the current login session.
     */
    public void requestMissOrders(String version, String packageName) {
        HashMap<String, String> parameters = new HashMap<>();
        DeviceInfoReporter.fillDeviceIds(parameters, this.context);
        String versionName = Helpers.formatPackageVersion(this.context);
        parameters.put(StringDecryptor.decryptString(new byte[]{}, 221), versionName);
        parameters.put(ByteCodec.decryptString(new byte[]{}, 38), StringDecryptor.decryptString(new byte[]{}, 73));
        String packageName2 = this.context.getPackageName();
        parameters.put(StringDecryptor.decryptString(new byte[]{}, 230), packageName2);

        String imei;
        // As in the completion report, the IMEI is added only below API level 29.
        if (Build.VERSION.SDK_INT < 29) {
            imei = Device.getImei(this.context);
            parameters.put(ByteCodec.decryptString(new byte[]{}, 32), imei);
        }

        String phoneModel = Device.getProductName();
        parameters.put(StringDecryptor.decryptString(new byte[]{}, 99), phoneModel);

        RequestParams requestParams = AccountSessionManager.getInstance().getLoginInfo();
        if (null != requestParams) {
            String openId = requestParams.getOpenId();
            parameters.put(StringDecryptor.decryptString(new byte[]{}, 38), openId);
        }

        parameters.put(StringDecryptor.decryptString(new byte[]{}, 230), packageName);
        NetworkReporter.sendRequest(Urls.MISS_ORDER_URL, parameters, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 12), StringDecryptor.decryptString(new byte[]{}, 149));
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 56));
            }

        }, new DataParser() {
            // Hands the response array on as text to handleMissOrders, which parses it again; the
            // null return means listeners get no parsed result.
            @Override
            public DataResult parseData(JSONObject responseObject) throws JSONException {
                JSONArray jsonArray = responseObject.getJSONArray(ByteCodec.decryptString(new byte[]{}, 147));
                if (jsonArray == null) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 29), StringDecryptor.decryptString(new byte[]{}, 3));
                    return null;
                }
                MissOrderManager.this.handleMissOrders(jsonArray.toString());
                return null;
            }
        });
    }

    /**
     * Does nothing unless there is content and a handler to receive the orders.
     */
    public void handleMissOrders(String missOrdersContent) {
        if (!TextUtils.isEmpty(missOrdersContent) && this.missOrderHandler != null) {
            try {
                JSONObject jsonObject = null;
                List<OrderResultInfo> orderList = new ArrayList();
                List<String> orderNumbersList = new ArrayList();
                JSONArray contentArray = new JSONArray(missOrdersContent);
                StringBuilder orderNumbersStringBuilder = new StringBuilder();
                // Each element must be a JSON object with the fields read here; a missing field
                // throws JSONException, which drops the whole batch, so no orders are handed on.
                for (int i = 0; i < contentArray.length(); i++) {
                    jsonObject = (JSONObject) contentArray.get(i);
                    OrderResultInfo orderInfo = new OrderResultInfo.Builder().cpOrderNumber(jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 171))).transNo(jsonObject.getString(ByteCodec.decryptString(new byte[]{}, 49))).build();
                    orderList.add(orderInfo);
                    orderNumbersList.add(orderInfo.getTransNo());
                    // This joined text is used only for the event report; the handled-order record
                    // takes its numbers from the built order results. Unlike joinOrderNumbers, it
                    // has no 100-entry cap.
                    String transNoStr = jsonObject.getString(ByteCodec.decryptString(new byte[]{}, 48));
                    orderNumbersStringBuilder.append(transNoStr);
                    // The separator is placed between entries only, so two orders give first,
                    // separator, second.
                    if (i < contentArray.length() - 1) {
                        orderNumbersStringBuilder.append(ByteCodec.decryptString(new byte[]{}, 153));
                    }
                }

                // An empty array ends here, before anything is reported, recorded or handed to the
                // handler.
                if (orderList.isEmpty()) {
                    return;
                }

                ReportSender.reportEvent(context, StringDecryptor.decryptString(new byte[]{}, 67), new String[]{orderNumbersStringBuilder.toString()});
                // The handled record is updated before the handler runs, so hasHandledOrder
                // already matches these numbers if process leads to a check.
                updateHandledOrders(orderNumbersList);
                missOrderHandler.process(orderList);
            } catch (JSONException e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 136), e.getMessage());
            }
        }
    }
}
