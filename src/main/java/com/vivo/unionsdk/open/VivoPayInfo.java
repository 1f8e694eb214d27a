/*
 * Collects an order through Builder, lets the SDK fill in session fields such as uid, token and
 * transNo with setters, and flattens everything with toMapParams for the request. Extra parameters
 * added with appendExtParams travel in the same map unless a named field uses the same key.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** One order the game asks to be paid, as the pay page and the vivo app take it. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String uid;
    private String token;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private boolean withHoldPay;
    private boolean pushBySdk;
    private final Map<String, String> extraMap = new HashMap<>();

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getProductDesc() { return productDesc; }
    public String getOrderAmount() { return orderAmount; }
    public String getExtUid() { return extUid; }
    public String getUid() { return uid; }
    public String getTransNo() { return transNo; }
    public String getAccessOpenid() { return accessOpenid; }
    /** The key the game's pay callback is kept under: the order's transNo. */
    public String getCallbackKey() { return transNo; }
    public String getCpAgreementNo() { return cpAgreementNo; }
    /**
     * Returns the live map, so changes made through it reach later toMapParams calls.
     */
    public Map<String, String> getExtraMap() { return extraMap; }
    public boolean isWithHoldPay() { return withHoldPay; }

    public void setTransNo(String transNo) { this.transNo = transNo; }
    public void setUid(String uid) { this.uid = uid; }
    public void setExtUid(String extUid) { this.extUid = extUid; }
    public void setToken(String token) { this.token = token; }
    public void setWithHoldPay(boolean withHoldPay) { this.withHoldPay = withHoldPay; }
    public void setPushBySdk(boolean pushBySdk) { this.pushBySdk = pushBySdk; }

    /** Whether the order names a second (sub-)account that the vivo app must check. */
    public boolean hasSecondNum() {
        return extUid != null && !extUid.isEmpty();
    }

    /** Turns an amount given in yuan with a decimal point ("6.00") into fen ("600"). */
    public void unitConvert() {
        // Amounts without a point are left alone, e.g. "600" stays "600".
        if (orderAmount != null && orderAmount.contains(".")) {
            try {
                // Digits past the second decimal are dropped, not rounded: "1.999" becomes "199"
                // and "0.5" becomes "50". On a NumberFormatException the amount stays as given.
                orderAmount = new java.math.BigDecimal(orderAmount).movePointRight(2).toBigInteger().toString();
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public Map<String, String> toMapParams() {
        // Starting from a copy of the extras lets each named field below overwrite an extra with
        // the same key.
        Map<String, String> map = new HashMap<>(extraMap);
        put(map, "appId", appId);
        put(map, "cpOrderNo", cpOrderNo);
        put(map, "productName", productName);
        put(map, "productDesc", productDesc);
        put(map, "orderAmount", orderAmount);
        put(map, "vivoSignature", vivoSignature);
        put(map, "extUid", extUid);
        put(map, "notifyUrl", notifyUrl);
        put(map, "expireTime", expireTime);
        put(map, "extInfo", extInfo);
        put(map, "uid", uid);
        put(map, "token", token);
        put(map, "transNo", transNo);
        // These two are always present, as "true" or "false"; the fields above appear only when
        // non-null.
        put(map, "withHoldPay", String.valueOf(withHoldPay));
        put(map, "pushBySdk", String.valueOf(pushBySdk));
        return map;
    }

    /**
     * Skips null values so an absent field leaves no key; SignPayInfo and VivoRechargeInfo build
     * their maps with it too.
     */
    static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance and build returns it as is, so one Builder
         * serves a single order.
         */
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) { info.appId = v; return this; }
        public Builder setCpOrderNo(String v) { info.cpOrderNo = v; return this; }
        public Builder setProductName(String v) { info.productName = v; return this; }
        public Builder setProductDesc(String v) { info.productDesc = v; return this; }
        public Builder setOrderAmount(String v) { info.orderAmount = v; return this; }
        public Builder setVivoSignature(String v) { info.vivoSignature = v; return this; }
        public Builder setExtUid(String v) { info.extUid = v; return this; }
        public Builder setNotifyUrl(String v) { info.notifyUrl = v; return this; }
        public Builder setExpireTime(String v) { info.expireTime = v; return this; }
        public Builder setExtInfo(String v) { info.extInfo = v; return this; }

        /**
         * Unlike the named fields, a null value is kept here and reaches toMapParams as a key with
         * no value.
         */
        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
