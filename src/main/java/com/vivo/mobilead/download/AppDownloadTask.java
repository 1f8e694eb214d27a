/*
 * Tracks one advertised app's APK from download through install, keyed by its package name, and
 * mirrors each step onto the registered DownloadButton views. Events enter through
 * handleStatusEvent, which starts, pauses or resumes the DownloadManager job depending on the
 * stored status. Progress and failure callbacks update labels and the notification, and a failed
 * file check schedules up to four retries before giving up. Once a downloaded file validates,
 * installApp launches the system installer and schedules two delayed checks that decide whether
 * the package ended up installed. The status, installStage and flag fields are shared by
 * background, main-thread and delayed runnables, and one-shot flags limit start, cancel and finish
 * to one report each per task.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileProviderHelper;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.task.FileCacheManager;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.ReportTokenUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AppDownloadTask {
    private String title;
    private String appName;
    private String installMessage;
    private String packageName;
    /**
     * Id returned by DownloadManager.start; pause and resume look it up again by title and package
     * when it is 1 or less.
     */
    private long downloadId;
    private AdModel adInfo;
    /**
     * A copy-on-write list lets main-thread loops iterate the buttons while other threads add,
     * remove or clear them, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<DownloadButton> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Each of these three guards lets handleStatusEvent act once per state; resetState clears all
     * three so the next event can act again.
     */
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseWhileDownloading = new AtomicBoolean(false);
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    /**
     * Counts stall retries; cancelDownload sets it back to zero.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Generated once per task and passed to most reports so their events share one token.
     */
    private String reportToken;
    /**
     * Set to 0 by resetToIdle, 1 by installApp and 2 by markInstalled; getState maps these to its
     * return codes.
     */
    private int installStage = 0;
    /**
     * reportType and reportSource are overwritten by handleStatusEvent with the event code and
     * source before reportStart or reportDownloadResume sends them.
     */
    private int reportType = 9;
    private int reportSource = 1;
    /**
     * Volatile so a flag set on one thread is seen by the others, which keeps each of these
     * reports to a single send.
     */
    private volatile boolean startReported = false;
    private volatile boolean finishReported = false;
    private volatile boolean cancelReported = false;
    /**
     * Shared download status; isReady and startOrResume's start path treat the value 1 as idle.
     */
    private int status = 1;
    /**
     * Once true, checkInstallReady no longer launches the installer by itself; it is also set when
     * the file was already cached at construction.
     */
    private boolean installTriggered = false;
    /**
     * True from installApp until a poll check, cancelPendingInstall or checkInstallReady consumes
     * it, so exactly one of those paths sends reportInstallCheck.
     */
    private boolean installPending = false;
    /**
     * Ensures reportInstallState(adInfo, 1) is sent once; startOrResume clears it when a brand-new
     * download begins.
     */
    private boolean promptShown = false;

    public AppDownloadTask(AdModel adInfo) {
        new AtomicBoolean(false);
        // With a null model every field stays null or default, and no report token is generated.
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;
        AdDetailInfo deepInfo = adInfo.getAdDetail();
        if (deepInfo != null) {
            title = deepInfo.getHeadline();
            appName = deepInfo.getAppName();
            installMessage = deepInfo.getDescription();
            packageName = deepInfo.getPackageName();
            long size = deepInfo.getSize();
            // A file already cached for this package and size counts as triggered, so
            // checkInstallReady will not open the installer for it again.
            boolean cached = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), packageName, size);
            if (cached) {
                installTriggered = true;
            }
        }
        reportToken = ReportTokenUtil.generate();
    }

    /**
     * Ignored while the stored status is a pause, so a pause state is only left through resetState
     * or onStatusChanged; otherwise the code is stored, buttons are relabelled on the main thread
     * and the change is reported.
     */
    public void applyStatus(int statusCode) {
        if (Downloads.Impl.isStatusPause(status)) {
            return;
        }
        status = statusCode;
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton callback : callbacks) {
                    callback.setInstallText(StringDecryptor.decryptString(new byte[]{}, 213));
                }
            }
        });
        AdReporter.reportStatusChanged(adInfo, reportToken);
    }

    /**
     * Clears the three event guards before storing the status, so handleStatusEvent may act again
     * on its next call.
     */
    public void resetState(final int newStatus) {
        startRequested.set(false);
        pauseRequested.set(false);
        pauseWhileDownloading.set(false);
        status = newStatus;
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (newStatus == Downloads.Impl.STATUS_RUNNING) {
                    for (DownloadButton callback : callbacks) {
                        callback.setInstallText(ByteCodec.decode(new byte[]{}, 45));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (DownloadButton button : callbacks) {
                        button.setInstallText(StringDecryptor.decryptString(new byte[]{}, 53));
                    }
                }
            }
        });
    }

    /**
     * Builds the ContentValues row with the title, the encoded file name and the package name,
     * then stores the new id; any exception is swallowed and downloadId keeps its old value.
     */
    private void startDownload() {
        try {
            ContentValues values = new ContentValues();
            String key;
            key = StringDecryptor.decryptString(new byte[]{}, 122);
            values.put(key, title);
            key = StringDecryptor.decryptString(new byte[]{}, 83);
            values.put(key, ByteCodec.decode(new byte[]{}, 234));
            key = ByteCodec.decode(new byte[]{}, 204);
            values.put(key, DownloadUtils.encodeFileName(packageName));
            key = StringDecryptor.decryptString(new byte[]{}, 25);
            values.put(key, 3);
            key = ByteCodec.decode(new byte[]{}, 164);
            values.put(key, packageName);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the task to stage 0, reports state 0 and drops it from DownloadTaskManager; the
     * button list is cleared right after the label update is posted.
     */
    private void resetToIdle() {
        installStage = 0;
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton callback : callbacks) {
                    callback.setInstallText(StringDecryptor.decryptString(new byte[]{}, 157));
                }
            }
        });
        AdReporter.reportInstallState(adInfo, 0);
        callbacks.clear();
        DownloadTaskManager.getInstance().removeTask(packageName);
    }

    /**
     * The poll check fires after 3 seconds and the timeout check after 600000 ms, which is 10
     * minutes.
     */
    private void scheduleChecks() {
        ThreadHelper.postDelayed(shortCheckTask, 3000L);
        ThreadHelper.postDelayed(longCheckTask, 600000L);
    }

    /**
     * Run by the poll check: if an install is still pending it clears the flag and reports check
     * result 0, while cancelPendingInstall reports 1 when it gets there first.
     */
    private void removeCheckTask(PollCheckTask task) {
        ThreadHelper.cancel(task);
        if (!installPending) {
            return;
        }
        installPending = false;
        AdReporter.reportInstallCheck(adInfo, 0);
    }

    /**
     * Each runnable holds this task only through a WeakReference, so the delayed queue does not
     * keep it alive; a collected task makes the runnable do nothing.
     */
    private final Runnable longCheckTask = new TimeoutCheckTask(this);
    private final Runnable shortCheckTask = new PollCheckTask(this);
    // Retries the download a few times before giving up
    private SafeRunnable stallCheckTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // incrementAndGet makes counts 1 to 4 retry, so four retries run and the fifth stall
            // falls through to the give-up branch.
            if (retryCount.incrementAndGet() <= 4) {
                retryDownload();
            } else {
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (DownloadButton button : callbacks) {
                            button.setInstallText(StringDecryptor.decryptString(new byte[]{}, 107));
                        }
                        showToast(installMessage);
                    }
                });
                // Giving up resets status to 1, cancels the job, which also zeroes retryCount, and
                // unregisters the task by package.
                status = 1;
                cancelDownload();
                callbacks.clear();
                DownloadTaskManager.getInstance().removeTask(packageName);
            }
        }
    };

    /**
     * Delayed 10 minutes after an install launch, it settles the outcome through
     * checkInstalledThenAct.
     */
    public static class TimeoutCheckTask extends SafeRunnable {
        private WeakReference<AppDownloadTask> owner;

        public TimeoutCheckTask(AppDownloadTask task) {
            owner = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AppDownloadTask task = owner.get();
            if (task != null) {
                task.checkInstalledThenAct(this);
            }
        }
    }

    /**
     * Delayed 3 seconds after an install launch, it only ends the pending-install window through
     * removeCheckTask.
     */
    public static class PollCheckTask extends SafeRunnable {
        private WeakReference<AppDownloadTask> owner;

        public PollCheckTask(AppDownloadTask task) {
            owner = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            AppDownloadTask task = owner.get();
            if (task != null) {
                task.removeCheckTask(this);
            }
        }
    }

    /**
     * An installed package moves the task to status 200 and stage 2; anything else sends it back
     * to status 1 and stage 0, and both paths remove it from DownloadTaskManager.
     */
    private void checkInstalledThenAct(Runnable task) {
        ThreadHelper.cancel(task);
        if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            status = 200;
            markInstalled();
        } else {
            status = 1;
            resetToIdle();
        }
    }

    /**
     * After this the task holds no buttons and is no longer registered, so later UI updates reach
     * nobody.
     */
    private void markInstalled() {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton button : callbacks) {
                    button.setInstallText(StringDecryptor.decryptString(new byte[]{}, 136));
                }
            }
        });
        if (!promptShown) {
            promptShown = true;
            AdReporter.reportInstallState(adInfo, 1);
        }
        installStage = 2;
        callbacks.clear();
        DownloadTaskManager.getInstance().removeTask(packageName);
    }

    /**
     * Handles a failed or invalid download: stores the code, relabels buttons, clears the
     * notification, deletes the file and after 15 seconds runs the stall check, which retries or
     * gives up.
     */
    public void onStatusChanged(int statusCode) {
        status = statusCode;
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton button : callbacks) {
                    button.setInstallText(ByteCodec.decode(new byte[]{}, 156));
                }
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
        DownloadUtils.deleteDownloadFile(packageName);
        ThreadHelper.postDelayed(stallCheckTask, 15000L);
    }

    /**
     * Needs a non-empty message and a context; it appends a decoded suffix and is posted to the
     * main thread by its callers.
     */
    public void showToast(final String message) {
        final Context context = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context, message + StringDecryptor.decryptString(new byte[]{}, 251), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same checks as showToast, but the decoded text goes in front of the message.
     */
    public void showToastPrefixed(final String message) {
        final Context context = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context, StringDecryptor.decryptString(new byte[]{}, 69) + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipped when the file is cached and the status counts as success; the id lookup and the
     * pause run off the main thread.
     */
    public void pauseDownload() {
        if (isInstallSucceeded(status)) {
            return;
        }
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(title, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * Buttons showing one particular decoded text keep it, and all others get the progress label.
     */
    public void updateProgress(final long current, final long total) {
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton button : callbacks) {
                    String text = button.getText().toString();
                    if (!StringDecryptor.decryptString(new byte[]{}, 82).equals(text)) {
                        button.setInstallText(StringDecryptor.decryptString(new byte[]{}, 64));
                    }
                }
                // A total of zero or less skips the notification, which also keeps the division
                // below from dividing by zero.
                if (total <= 0L) {
                    return;
                }
                // Integer percent, for example current 512 and total 2048 give 51200 / 2048 = 25.
                long percent = current * 100L / total;
                DownloadNotifier.getInstance().showProgress(percent, com.vivo.mobilead.util.AdCheckUtils.getIconUrl(adInfo), packageName);
            }
        });
    }

    /**
     * Like pauseDownload, but the resume report is sent at once on the caller's thread, before the
     * background resume has run.
     */
    public void resumeDownload() {
        if (isInstallSucceeded(status)) {
            return;
        }
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(title, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        AdReporter.reportDownloadResume(adInfo, reportType, reportToken);
    }

    /**
     * Zeroes the retry count, cancels the job by id in the background and clears the notification
     * on the main thread.
     */
    public void cancelDownload() {
        retryCount.set(0);
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
    }

    /**
     * Starts a fresh download, so downloadId is replaced by the new job's id when it succeeds.
     */
    public void retryDownload() {
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startDownload();
            }
        });
    }

    /**
     * Refreshes the displayed texts only; packageName stays fixed, so the task keeps its key in
     * DownloadTaskManager.
     */
    public void updateAdInfo(AdModel adInfo) {
        if (adInfo == null || adInfo.getAdDetail() == null) {
            return;
        }
        this.adInfo = adInfo;
        AdDetailInfo deepInfo = adInfo.getAdDetail();
        title = deepInfo.getHeadline();
        appName = deepInfo.getAppName();
        installMessage = deepInfo.getDescription();
    }

    /**
     * reportStart, reportCancel and reportDownloadEnd each send at most once per task; no code
     * clears their flags.
     */
    public void reportStart() {
        if (startReported) {
            return;
        }
        startReported = true;
        AdReporter.reportDownloadStart(adInfo, reportType, reportSource, reportToken);
    }

    public void reportCancel() {
        if (cancelReported) {
            return;
        }
        cancelReported = true;
        AdReporter.reportDownloadResult(adInfo, 1, -1, reportToken);
    }

    public void reportDownloadEnd(int result) {
        if (finishReported) {
            return;
        }
        finishReported = true;
        AdReporter.reportDownloadResult(adInfo, 0, result, reportToken);
    }

    /**
     * Null and duplicate buttons are ignored, so a button is never updated twice per change.
     */
    public void addCallback(DownloadButton button) {
        if (button == null) {
            return;
        }
        if (callbacks.contains(button)) {
            return;
        }
        callbacks.add(button);
    }

    public void removeCallback(DownloadButton button) {
        if (button == null) {
            return;
        }
        callbacks.remove(button);
    }

    /**
     * An existing job for this title and package (lookup not -1) is resumed and marked running;
     * otherwise a new job starts, stage-1 prompting is re-armed and a toast is shown.
     */
    public void startOrResume() {
        ThreadHelper.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.findDownloadId(title, packageName);
                if (downloadId != -1L) {
                    resumeDownload();
                    resetState(Downloads.Impl.STATUS_RUNNING);
                } else {
                    promptShown = false;
                    startDownload();
                    ThreadHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastPrefixed(installMessage);
                        }
                    });
                }
            }
        });
    }

    public boolean isReady() {
        return status == 1;
    }

    /**
     * True for the idle value 1, any pause status or any success status.
     */
    public boolean isIdleOrDone() {
        return status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status);
    }

    public void installApkWithProvider(Context context, String apkPath) {
        Uri fileUri = FileProviderHelper.getUriForFile(context, context.getPackageName() + ByteCodec.decode(new byte[]{}, 110), new File(apkPath));
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 138));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, ByteCodec.decode(new byte[]{}, 157));
        context.startActivity(intent);
    }

    /**
     * Used below Android N, where a Uri built from a decoded prefix and the raw path can be handed
     * to the installer.
     */
    private void installApkLegacy(Context context, String apkPath) {
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 155));
        intent.setDataAndType(Uri.parse(ByteCodec.decode(new byte[]{}, 235) + apkPath), ByteCodec.decode(new byte[]{}, 146));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Needs both a cached file of the expected size and a success code; either alone gives false.
     */
    public boolean isInstallSucceeded(int statusCode) {
        boolean installed = false;
        if (adInfo != null && adInfo.getAdDetail() != null) {
            long size = adInfo.getAdDetail().getSize();
            installed = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), packageName, size);
        }
        return installed && Downloads.Impl.isStatusSuccess(statusCode);
    }

    /**
     * When the ad has details, the file must pass size validation and be added to the cache;
     * otherwise onStatusChanged(495) starts the stall and retry path and false is returned.
     */
    public boolean tryStartDownload(int newStatus, String filePath) {
        if (adInfo != null) {
            AdDetailInfo deepInfo = adInfo.getAdDetail();
            if (deepInfo != null) {
                long size = deepInfo.getSize();
                boolean installed = FileCacheManager.getInstance().validateFile(GalbeTecHelper.from().getContext(), filePath, size)
                        && FileCacheManager.getInstance().addToCache(GalbeTecHelper.from().getContext(), packageName, size);
                if (!installed) {
                    onStatusChanged(495);
                    return false;
                }
            }
        }
        // Validation is skipped when there is no model or detail, so the status is stored and true
        // returned anyway.
        this.status = newStatus;
        if (AdManager.getInstance().isAutoInstall()) {
            installApp();
        }
        // Runs after a possible auto-install and resets retries and the notification whether or
        // not installation was started.
        cancelDownload();
        return true;
    }

    /**
     * Sets status 200 and stage 1 and opens a pending-install window closed by the 3-second poll,
     * cancelPendingInstall or checkInstallReady; any exception, such as a failed startActivity, is
     * swallowed and skips scheduleChecks.
     */
    public void installApp() {
        try {
            status = 200;
            final String filePath = DownloadUtils.getFilePath(GalbeTecHelper.from().getContext(), packageName);
            ThreadHelper.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (DownloadButton button : callbacks) {
                        button.setInstallText(StringDecryptor.decryptString(new byte[]{}, 118));
                    }
                }
            });
            AdReporter.reportInstallStart(adInfo);
            installStage = 1;
            installPending = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApkWithProvider(GalbeTecHelper.from().getContext(), filePath);
            } else {
                installApkLegacy(GalbeTecHelper.from().getContext(), filePath);
            }
            scheduleChecks();
            installTriggered = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * The parameter named status is the event code and shadows the field; the branch is chosen by
     * this.status, and the event code is kept only as reportType.
     */
    public void handleStatusEvent(int status, int source) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            if (!pauseRequested.get()) {
                pauseRequested.set(true);
                reportType = status;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(this.status)) {
            // Event code 14 never pauses a running download; other codes pause it once until
            // resetState clears the guard.
            if (status != 14) {
                if (!pauseWhileDownloading.get()) {
                    pauseWhileDownloading.set(true);
                    pauseDownload();
                }
            }
        } else if (Downloads.Impl.isStatusError(this.status)) {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloadButton button : callbacks) {
                        button.setInstallText(ByteCodec.decode(new byte[]{}, 138));
                    }
                }
            });
        } else if (!startRequested.get()) {
            this.status = 1;
            startRequested.set(true);
            reportType = status;
            startOrResume();
            reportSource = source;
        }
    }

    /**
     * Overwrites status with a fresh query first; a cached file returns 7, 6 or 4 by install stage
     * before the download status is looked at.
     */
    public int getState() {
        status = DownloadUtils.queryDownloadStatus(packageName);
        if (adInfo != null && adInfo.getAdDetail() != null) {
            AdDetailInfo deepInfo = adInfo.getAdDetail();
            long size = deepInfo.getSize();
            boolean cached = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), packageName, size);
            if (cached) {
                if (installStage == 2) {
                    return 7;
                } else if (installStage == 1) {
                    return 6;
                }
                return 4;
            }
        }
        // A success code returns 7, 6 or 4 by stage; error gives 5, pause 2, pending 8 and
        // downloading 3, and anything else falls through to 1.
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (installStage == 2) {
                return 7;
            } else if (installStage == 1) {
                return 6;
            } else if (installStage == 0) {
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == Downloads.Impl.STATUS_PENDING) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    /**
     * Only acts inside the pending-install window; it cancels the 3-second poll and reports check
     * result 1.
     */
    public void cancelPendingInstall() {
        if (installPending) {
            installPending = false;
            ThreadHelper.cancel(shortCheckTask);
            AdReporter.reportInstallCheck(adInfo, 1);
        }
    }

    /**
     * Installed packages are marked done; otherwise a cached file whose install was never
     * triggered is sent to the installer, and in any case the pending window is closed without a
     * report.
     */
    public void checkInstallReady() {
        installPending = false;
        if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            markInstalled();
        } else if (adInfo != null && adInfo.getAdDetail() != null) {
            long size = adInfo.getAdDetail().getSize();
            boolean cached = FileCacheManager.getInstance().isCached(GalbeTecHelper.from().getContext(), packageName, size);
            if (cached && !installTriggered) {
                installApp();
            }
        }
    }
}
