/*
 * Queues, retries and sends ad tracking reports as HTTP GET URLs through a singleton. submitReport
 * hands an AdInfo to a pool, and sendReport appends device and SDK query parameters to the URL,
 * substitutes macros, encrypts the URL and sends it. A failed send is stored through
 * DatabaseManager and resubmitted. flushCachedReports later replays the stored rows in one batch,
 * after a 10 second delay, once the network is up. Error events go through a separate executor
 * owned by this class. The `reporting` flag and the `emptyBytes` monitor are shared, and they keep
 * two flushes from running their submission loops at the same time.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.DatabaseManager;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.net.HttpUtils;
import com.vivo.mobilead.net.ReportRequest;
import com.vivo.mobilead.prefs.PrefsHolder;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.RomUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DeviceIds;
import com.vivo.mobilead.util.EncryptHelper;
import com.vivo.mobilead.util.SystemInfo;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPool;
import com.vivo.mobilead.util.SdkInfo;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.o0OO0O0_2;
import app.codec.ooooO;

/**
 * Has one instance only, created through InstanceHolder, because the constructor is private.
 */
public class ReportManager {
    private static final int cpuCount;
    private static final int corePoolSize;
    private static final int maxPoolSize;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // The core size is kept between 2 and 4. With 8 CPUs, min(7, 4) is 4, so core is 4 and max
        // is 17. With 1 CPU, min(0, 4) is 0, so core becomes 2 and max is 3.
        corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
        maxPoolSize = cpuCount * 2 + 1;
    }

    /**
     * This empty array is never read as data. It is the shared monitor that flushCachedReports
     * locks on, and getEmptyBytes exposes it to other code.
     */
    private static final byte[] emptyBytes = new byte[]{};
    private Executor executor;
    /**
     * Each new thread gets a fixed prefix from ooooO plus a counter that starts at 1, so the first
     * thread's name ends in 1.
     */
    private ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, ooooO.ooooO(new byte[]{}, 133) + counter.getAndIncrement());
        }
    };
    private com.vivo.mobilead.receiver.NetworkReportReceiver receiver;
    /**
     * Set only inside the synchronized flush task. It makes a second flush skip while a submission
     * loop is running.
     */
    private Boolean reporting = false;
    private String tag = o0OO0O0_2.ooooO(new byte[]{}, 144);

    private ReportManager() {
        // ThreadPoolExecutor only adds threads beyond the core size when its queue refuses a task.
        // An unbounded LinkedBlockingQueue never refuses one, so at most corePoolSize threads run.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Idle threads, core ones included, end after 30 seconds, so an unused manager holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    /**
     * If the URL lacks the marker string, this appends the marker string plus count. Which
     * separator it uses depends on whether the URL already contains another fixed string. A URL
     * that already carries the marker is returned unchanged, so repeated retries do not stack the
     * parameter.
     */
    private String appendParam(String url, int count) {
        if (!url.contains(ooooO.ooooO(new byte[]{}, 52))) {
            if (url.contains(ooooO.ooooO(new byte[]{}, 144))) {
                url = url + o0OO0O0_2.ooooO(new byte[]{}, 153) + ooooO.ooooO(new byte[]{}, 8) + o0OO0O0_2.ooooO(new byte[]{}, 211) + count;
            } else {
                url = url + o0OO0O0_2.ooooO(new byte[]{}, 2) + ooooO.ooooO(new byte[]{}, 134) + o0OO0O0_2.ooooO(new byte[]{}, 213) + count;
            }
        }
        return url;
    }

    /**
     * Builds one summary report for a flush. The total row count goes in `count`, and every row's
     * short code is joined into one value. The summary is queued through the same submitReport
     * path as the stored rows.
     */
    private void buildBatchReport(int count, List<AdInfo> list) {
        List<String> shortCodes = new ArrayList<String>();
        for (AdInfo info : list) {
            shortCodes.add(info.parseShortCode());
        }
        StringBuilder spCode = new StringBuilder();
        for (int i = 0; i < shortCodes.size(); i++) {
            // The separator goes before every element except the first, so three codes a, b, c
            // give a, separator, b, separator, c.
            if (i < shortCodes.size() && i > 0) {
                spCode.append(o0OO0O0_2.ooooO(new byte[]{}, 24));
            }
            spCode.append(shortCodes.get(i));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(ooooO.ooooO(new byte[]{}, 47), o0OO0O0_2.ooooO(new byte[]{}, 176));
        params.put(ooooO.ooooO(new byte[]{}, 170), String.valueOf(count));
        params.put(o0OO0O0_2.ooooO(new byte[]{}, 199), spCode.toString());
        // The new AdInfo is built from a fixed base URL with params appended by
        // AdInfo.appendParams. It is never stored before submission.
        AdInfo adInfo = new AdInfo(AdInfo.appendParams(ooooO.ooooO(new byte[]{}, 166), params), o0OO0O0_2.ooooO(new byte[]{}, 141));
        getInstance().submitReport(adInfo);
    }

    /**
     * Persists the report's current state first, so the row survives even if the immediate resend
     * fails.
     */
    private void retryReport(AdInfo report) {
        if (report == null) {
            return;
        }
        DatabaseManager.getInstance().update(report);
        // Only a report whose count is 0 gets one immediate resend, with count set to 1. After
        // that, later failures just update the stored row and wait for the next flush.
        if (report.getCount() == 0) {
            report.setCount(1);
            VADLog.d(ooooO.ooooO(new byte[]{}, 60), ooooO.ooooO(new byte[]{}, 22));
            submitReport(report);
        }
    }

    /**
     * Runs on a ThreadPool worker. An empty raw URL, or a blocked network when a context exists,
     * makes this return silently without touching the database.
     */
    private void sendReport(AdInfo report) {
        if (report == null) {
            return;
        }
        String reportUrl = report.getRawUrl();
        if (!TextUtils.isEmpty(reportUrl)) {
            if (GalbeTecHelper.from().getContext() != null && NetworkUtils.isBlocked(GalbeTecHelper.from().getContext())) {
                return;
            }
            // A count above zero marks a resend, so the count is added to the URL through
            // appendParam.
            if (report.getCount() > 0) {
                reportUrl = appendParam(reportUrl, report.getCount());
            }
            boolean isEncrypt = false;
            // When the retry count is 1, the URL is sent as is, with no extra parameters and no
            // encryption. Any other value takes the enriched and encrypted path.
            if (report.getRetryCount() != 1) {
                if (!TextUtils.isEmpty(report.getSourceName())) {
                    String adSource = report.getSourceName();
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 46), adSource);
                }
                if (!TextUtils.isEmpty(report.getPosId())) {
                    String posId = report.getPosId();
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 23), posId);
                }
                // These parameters go in one by one. If one call throws, the ones already added
                // stay on the URL and the report is still sent.
                try {
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 90), String.valueOf(report.getSourceName()));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 19), String.valueOf(report.getAppId()));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 171), SystemUtils.getProductName());
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 66), String.valueOf(System.currentTimeMillis()));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 136), String.valueOf(NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext())));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 118), String.valueOf(NetworkUtils2.State.getCode()));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 55), String.valueOf(SdkInfo.getVersionCode()));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 209), String.valueOf(5));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 98), SystemInfo.getInstance().getOsVersion());
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 62), Uri.encode(String.valueOf(Build.MANUFACTURER)));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 153), Uri.encode(SystemInfo.getInstance().getModel()));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 75), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 75), report.getExtra());
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 253), ooooO.ooooO(new byte[]{}, 114));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 190), String.valueOf(report.getCreateTime()));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 179), GalbeTecHelper.from().getMediaId());
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 224), ActivityTracker.getInstance().getTopActivityName());
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 230), SystemInfo.getInstance().getScreenSize());
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 195), SystemInfo.getInstance().getRomVersion());
                    // The show URL is added only when it is non-empty and differs from a fixed
                    // sentinel string.
                    if (!TextUtils.isEmpty(report.getShowUrl())) {
                        if (!o0OO0O0_2.ooooO(new byte[]{}, 249).equals(report.getShowUrl())) {
                            reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 142), report.getShowUrl());
                        }
                    }
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 249), Uri.encode(String.valueOf(GalbeTecHelper.from().getSdkMode())));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 45), Uri.encode(DeviceIds.getInstance(GalbeTecHelper.from().getContext()).getPrimaryId()));
                    reportUrl = appendEncodedParam(reportUrl, o0OO0O0_2.ooooO(new byte[]{}, 253), String.valueOf(NetworkUtils2.getState()));
                    reportUrl = appendEncodedParam(reportUrl, ooooO.ooooO(new byte[]{}, 157), String.valueOf(AdUtils.getFlag()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Placeholder substitution happens after the parameters are appended. That way a
            // placeholder inside an appended value is also replaced with the report's priority.
            if (reportUrl.contains(ooooO.ooooO(new byte[]{}, 248))) {
                String priority = String.valueOf(report.getPriority());
                reportUrl = reportUrl.replace(ooooO.ooooO(new byte[]{}, 178), priority);
            }
            // Macro handling applies only to status 1 reports whose ad model is DIRECT or PARTNER.
            // HttpUtils.formatUrl runs for every status 1 report, matched or not.
            if (report.getStatus() == 1) {
                String replacement = MacroManager.getInstance().getReplacement();

                boolean isMatchedModel = report.getAdModel() == AdModel.Type.DIRECT || report.getAdModel() == AdModel.Type.PARTNER;

                if (isMatchedModel && reportUrl.contains(o0OO0O0_2.ooooO(new byte[]{}, 14))) {
                    if (!TextUtils.isEmpty(replacement)) {
                        reportUrl = reportUrl.replace(ooooO.ooooO(new byte[]{}, 244), replacement);
                    }
                }
                // Each send generates a fresh ID with IdGenerator, so a retried report carries a
                // different value each time.
                if (isMatchedModel && reportUrl.contains(ooooO.ooooO(new byte[]{}, 243))) {
                    String requestID = IdGenerator.generate();
                    reportUrl = reportUrl.replace(ooooO.ooooO(new byte[]{}, 244), requestID);
                }
                reportUrl = HttpUtils.formatUrl(reportUrl);
            }
            String result = "";
            // If encryption throws, the failure is reported as an event and the report goes to
            // retryReport. It is then never sent in plaintext on this path.
            if (report.getRetryCount() != 1) {
                EncryptHelper encryptor = EncryptHelper.getInstance();
                try {
                    result = encryptor.encrypt(reportUrl, encryptor.getKey());
                    isEncrypt = true;
                } catch (Throwable throwable) {
                    reportException(throwable, report.isEnabled(), report.getReportUrl(), report.getSourceName(), report.getAppId());
                    String msg = ooooO.ooooO(new byte[]{}, 103) + throwable.getMessage();
                    VOpenLog.w(ooooO.ooooO(new byte[]{}, 93), msg);
                }
                if (isEncrypt) {
                    reportUrl = result;
                } else {
                    retryReport(report);
                    return;
                }
            }
            // Send is synchronous and blocks this pool thread until ReportRequest returns.
            boolean  succ = new ReportRequest().send(reportUrl);
            String log = ooooO.ooooO(new byte[]{}, 173) + succ + o0OO0O0_2.ooooO(new byte[]{}, 247) + report.getExpireTime() + o0OO0O0_2.ooooO(new byte[]{}, 11) + report.getCount();
            VADLog.d(ooooO.ooooO(new byte[]{}, 129), log);
            // Failed reports are retried until the count reaches 5
            if (!succ && report.getCount() < 5) {
                retryReport(report);
            } else {
                // Reached on success, or when a failure already has a count of 5 or more. In both
                // cases the row is removed so it is not replayed again.
                DatabaseManager.getInstance().delete(report);
                PrefsHolder.getInstance().refresh();
            }
        }
    }

    /**
     * The singleton is created the first time InstanceHolder is touched.
     */
    public static ReportManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Registers the network receiver only if none is held, so repeated offline flushes register it
     * once. A registration exception is caught, but the field stays set.
     */
    private void registerNetworkReceiver() {
        if (this.receiver == null) {
            this.receiver = new com.vivo.mobilead.receiver.NetworkReportReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ooooO.ooooO(new byte[]{}, 0));
            try {
                // On API 26 and above, the registerReceiver overload that takes an export flag is
                // used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    GalbeTecHelper.from().getContext().registerReceiver(this.receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    GalbeTecHelper.from().getContext().registerReceiver(this.receiver, filter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one name=value pair. Which joiner comes before the name depends on whether the URL
     * already contains a fixed string. The value always goes through HttpUtils.encodeParam, even
     * when the caller has already run Uri.encode on it.
     */
    public static String appendEncodedParam(String url, String param, String value) {
        if (url.contains(o0OO0O0_2.ooooO(new byte[]{}, 49))) {
            url = url + o0OO0O0_2.ooooO(new byte[]{}, 37) + param + ooooO.ooooO(new byte[]{}, 156);
        } else {
            url = url + o0OO0O0_2.ooooO(new byte[]{}, 64) + param + o0OO0O0_2.ooooO(new byte[]{}, 93);
        }
        return url + HttpUtils.encodeParam(value);
    }

    /**
     * The field is cleared even if unregistering throws, so a later registerNetworkReceiver can
     * register a fresh receiver.
     */
    public void unregisterNetworkReceiver() {
        if (this.receiver != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(this.receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.receiver = null;
        }
    }

    /**
     * The event URL is built and sent on this class's own executor. A rejected submission is
     * logged, and any error inside the task is swallowed, so callers never see a failure.
     */
    public void sendEventReport(final Context context, final String errorCode, final String errorMsg, final boolean isBid, final String requestId , final String sourceName, final String appId) {
        try {
            executor.execute(new SafeRunnable() {
                public void safelyRun() {
                    String url = o0OO0O0_2.ooooO(new byte[]{}, 70);
                    try {
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 243), o0OO0O0_2.ooooO(new byte[]{}, 3));
                        url = ReportManager.appendEncodedParam(url, ooooO.ooooO(new byte[]{}, 231), String.valueOf(errorCode));
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 25), String.valueOf(errorMsg));
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 215), SystemUtils.getProductName());
                        // The secondary device ID is added only when a context is given. A null
                        // context just leaves that parameter out.
                        if (context != null) {
                            url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 222), DeviceIds.getInstance(context).getSecondaryId());
                        }
                        url = ReportManager.appendEncodedParam(url, ooooO.ooooO(new byte[]{}, 58), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 114), String.valueOf(SdkInfo.getVersionCode()));
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 146), String.valueOf(5));
                        url = ReportManager.appendEncodedParam(url, ooooO.ooooO(new byte[]{}, 224), String.valueOf(EncryptHelper.getInstance().getKeyVersion()));
                        url = ReportManager.appendEncodedParam(url, ooooO.ooooO(new byte[]{}, 119), String.valueOf(EncryptHelper.getInstance().getKeyType()));
                        url = ReportManager.appendEncodedParam(url, ooooO.ooooO(new byte[]{}, 62), RomUtils.getRomName());
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 40), String.valueOf(RomUtils.getRomVersion()));
                        url = ReportManager.appendEncodedParam(url, o0OO0O0_2.ooooO(new byte[]{}, 243), ooooO.ooooO(new byte[]{}, 159));
                        url = ReportManager.appendEncodedParam(url, ooooO.ooooO(new byte[]{}, 202), String.valueOf(NetworkUtils2.State.getCode()));

                        // Unlike sendReport, this URL is sent unencrypted and is never stored or
                        // retried.
                        new ReportRequest().send(url);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            String msg = ooooO.ooooO(new byte[]{}, 12) + e.getMessage();
            VADLog.e(o0OO0O0_2.ooooO(new byte[]{}, 228), msg);
        }
    }

    /**
     * Turns a throwable into an event report, and a null throwable reports nothing. The error code
     * stays empty unless the throwable is a SecBoxCipherException.
     */
    public void reportException(Throwable throwable, boolean isCpc, String requestId, String sourceName, String appId) {
        if (throwable == null) {
            return;
        }
        String errorCode = "";
        if (throwable instanceof SecBoxCipherException) {
            errorCode = errorCode + ((SecBoxCipherException) throwable).getErrorCode();
        }
        String msg = throwable.getMessage();
        String errorMsg = "";
        if (!TextUtils.isEmpty(msg)) {
            // Messages are cut to 108 characters, so a 200 character message sends only its first
            // 108. A null or empty message sends an empty string.
            if (msg.length() > 108) {
                msg = msg.substring(0, 108);
                errorMsg = msg;
            } else {
                errorMsg = msg;
            }
        }
        getInstance().sendEventReport(GalbeTecHelper.from().getContext(), errorCode, errorMsg , isCpc , requestId , sourceName , appId);
    }

    public void flushCachedReports() {
        // This early check is not synchronized. The flag is checked again inside the locked task,
        // which is the check that actually guards the submission loop.
        if (this.reporting) {
            return;
        }
        // A network type of 0 with a context means no connection. The flush is skipped, and the
        // receiver is registered so that it can trigger a later flush.
        if (GalbeTecHelper.from().getContext() != null && NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext()) == 0) {
            VADLog.w(ooooO.ooooO(new byte[]{}, 0), ooooO.ooooO(new byte[]{}, 134));
            registerNetworkReceiver();
            return;
        }
        // Starts 10 seconds later, on whatever thread TimerUtils runs delayed tasks on.
        TimerUtils.runDelayed(new SafeRunnable() {
            public void safelyRun() {
                // Holding this monitor means only one flush task at a time reads the table and
                // submits rows.
                synchronized (ReportManager.emptyBytes) {
                    List<AdInfo> adInfos = DatabaseManager.getInstance().queryAll();
                    if (adInfos == null || adInfos.size() <= 0) {
                        VADLog.i(ooooO.ooooO(new byte[]{}, 45), o0OO0O0_2.ooooO(new byte[]{}, 229));
                    } else {
                        VADLog.w(o0OO0O0_2.ooooO(new byte[]{}, 2), ooooO.ooooO(new byte[]{}, 74) + adInfos.size());
                        if (reporting) {
                            VADLog.d(o0OO0O0_2.ooooO(new byte[]{}, 228), o0OO0O0_2.ooooO(new byte[]{}, 29));
                        } else {
                            reporting = true;
                            // The summary report counts every stored row, even though the loop
                            // below submits at most 100 of them.
                            buildBatchReport(adInfos.size(), adInfos);
                            // At most 100 stored rows are submitted per flush. With 250 stored
                            // rows, rows 0 to 99 go now and the rest wait for a later flush.
                            int count = Math.min(adInfos.size(), 100);
                            for (int i = 0; i < count; i++) {
                                AdInfo report = adInfos.get(i);
                                // Rows whose short code equals one fixed string are skipped and
                                // stay in the database.
                                if (!TextUtils.equals(report.parseShortCode(), ooooO.ooooO(new byte[]{}, 209))) {
                                    submitReport(report);
                                }
                            }
                            // The flag is cleared once submission ends, not when the sends finish,
                            // because submitReport only queues work.
                            reporting = false;
                        }
                    }

                }
            }
        }, 10000L);
    }

    /**
     * Sends go through the shared ThreadPool, not this class's executor. If queuing throws, the
     * error is logged and the report is dropped without being stored.
     */
    public void submitReport(final AdInfo report) {
        try {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                public void safelyRun() {
                    ReportManager.this.sendReport(report);
                }
            });
        } catch (Exception e) {
            String msg = ooooO.ooooO(new byte[]{}, 107) + e.getMessage();
            VADLog.e(o0OO0O0_2.ooooO(new byte[]{}, 10), msg);
        }
    }

    /**
     * Gives other code the same monitor that flushCachedReports synchronizes on.
     */
    public static byte[] getEmptyBytes() {
        return emptyBytes;
    }

    /**
     * The JVM initializes this holder class once, on first use, which makes creating the instance
     * thread-safe without explicit locking.
     */
    public static class InstanceHolder {
        private static final ReportManager instance = new ReportManager();

        public static ReportManager getInstance() {
            return instance;
        }
    }
}
