/*
 * Holds one cached ad record: a raw URL and request id, plus timing, count, expiry, retry, source,
 * app and position ids, status, priority, show and report URLs and an attached AdModel, all filled
 * through constructors and setters. parseShortCode pulls a short code out of the raw URL and keeps
 * it in the record. toString dumps the fields, including that stored short code, for logging. The
 * static appendParams works on its own: it adds non-empty query parameters to any URL through
 * ReportManager and logs the result.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.ad.AdModel;
import com.vivo.mobilead.util.VADLog;

import java.util.Map;
import java.util.Set;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.config.store.NativeLogger;

import org.json.JSONObject;

/**
 * 广告类
 */
public class AdInfo {
    private String rawUrl;
    private String shortCode;
    private long createTime;
    private int type;
    private int count;
    private long expireTime;
    private String requestId;
    private int retryCount = 0;//重试次数
    private String sourceName;
    private String appId;//appId
    private String posId;//pos id
    private String extra;//拓展字段
    private int status;
    private AdModel adModel;
    private int priority;//当前优先级
    private String showUrl;
    private String reportUrl;
    private boolean enabled = true;
    public int getPriority() {
        return priority;
    }

    /**
     * Stamps creation with the current wall-clock time and defaults type to 1, count to 0 and
     * expireTime to -1L; the six-argument constructor below takes all four values from the caller
     * instead.
     */
    public AdInfo(String rawUrl, String requestId){
        this.rawUrl = rawUrl;
        this.requestId = requestId;
        this.createTime = System.currentTimeMillis();
        this.type = 1;
        this.count = 0;
        this.expireTime = -1L;
    }

    public AdInfo(String rawUrl, String requestId, long createTime, int type, int count, long expireTime) {
        this.rawUrl = rawUrl;
        this.requestId = requestId;
        this.createTime = createTime;
        this.type = type;
        this.count = count;
        this.expireTime = expireTime;
    }


    /**
     * Writes shortCode only when rawUrl is non-empty and contains the marker; otherwise it returns
     * whatever shortCode already holds, which is null before the first successful parse.
     */
    public String parseShortCode() {
        // 取标记后第 6 位起的最多 3 个字符
        if (!TextUtils.isEmpty(rawUrl) && rawUrl.contains(ByteCodec.decode(new byte[]{}, 233))) {
            // Start is six characters past where the searched string begins in rawUrl.
            int shortCodeStartIndex = rawUrl.indexOf(StringDecryptor.decrypt(new byte[]{}, 128)) + 6;
            int shortCodeEndIndex = shortCodeStartIndex + 3;
            // Clamps the end to the string: for a 10-character rawUrl with start 7, end 10 exceeds
            // 9, so substring(7) takes the last three characters; with start 6, end 9 is not above
            // 9 and substring(6, 9) also yields three. A start beyond the length makes substring
            // throw.
            if (shortCodeEndIndex > rawUrl.length() - 1) {
                shortCode = rawUrl.substring(shortCodeStartIndex);
            } else {
                shortCode = rawUrl.substring(shortCodeStartIndex, shortCodeEndIndex);
            }
            // Logs the parsed code on every successful parse.
            VADLog.d(StringDecryptor.decrypt(new byte[]{}, 82), StringDecryptor.decrypt(new byte[]{}, 216) + shortCode);
        }
        return shortCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns url unchanged when params is null; otherwise it appends each key whose value is
     * non-empty through ReportManager.appendEncodedParam, in the map's iteration order, and skips
     * keys with null or empty values.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (null != params) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    url = ReportManager.appendEncodedParam(url, key, value);
                }
            }
            // The logged JSON holds every map entry, including the ones skipped above, and is
            // logged together with the final URL.
            JSONObject itemJson = new JSONObject(params);
            NativeLogger.log(StringDecryptor.decrypt(new byte[]{}, 126), itemJson.toString());
            NativeLogger.log(StringDecryptor.decrypt(new byte[]{}, 109), url);
        }
        return url;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getType() {
        return type;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPosId() {
        return posId;
    }

    public int getCount() {
        return count;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Never returns null: a null or empty extra comes back as "".
     */
    public String getExtra() {
        return TextUtils.isEmpty(extra) ? "" : extra;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Uses the raw extra field rather than getExtra(), so an unset extra prints as null;
        // shortCode shows whatever parseShortCode last stored, or null if it has not run.
        return ByteCodec.decode(new byte[]{}, 215) + expireTime + StringDecryptor.decrypt(new byte[]{}, 169) + rawUrl + ByteCodec.decode(new byte[]{}, 230) + createTime + StringDecryptor.decrypt(new byte[]{}, 67) + type + StringDecryptor.decrypt(new byte[]{}, 27) + count + StringDecryptor.decrypt(new byte[]{}, 186) + requestId + ByteCodec.decode(new byte[]{}, 119) + sourceName + StringDecryptor.decrypt(new byte[]{}, 172) + appId + ByteCodec.decode(new byte[]{}, 146) + posId + ByteCodec.decode(new byte[]{}, 45) + status + StringDecryptor.decrypt(new byte[]{}, 132) + retryCount + ByteCodec.decode(new byte[]{}, 117) + shortCode + StringDecryptor.decrypt(new byte[]{}, 171) + extra + StringDecryptor.decrypt(new byte[]{}, 184);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStatus() {
        return status;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getRequestId() {
        return requestId;
    }
}
