/*
 * Immutable settings for the download manager, made through its Builder. The download folder must
 * be given up front. Every other option has a default: no mobile data, auto start on, one
 * concurrent download, detect off, a progress gap of 1000 ms, core size 1 and no report listener.
 * build copies the builder's values into final fields, so later builder calls do not change a
 * config already built. DownloadManager.init stores the config, and isInit checks that one was
 * stored.
 */
package com.vivo.ic.dm;

/**
 * How the download manager runs: where it saves, whether mobile data may be used, whether downloads
 * start by themselves, how many run at once, how often progress is told, and who hears its reports.
 */
public class DownloadConfig {
    private final String downloadDir;
    private final boolean allowDownloadInMobile;
    private final boolean autoStartDownload;
    private final int concurrentNum;
    private final boolean detect;
    private final long downloadProgressGapMs;
    private final int coreSize;
    /**
     * Typed as Object, so any listener is accepted and nothing here checks its type.
     */
    private final Object dataReportListener;

    private DownloadConfig(Builder b) {
        downloadDir = b.downloadDir;
        allowDownloadInMobile = b.allowDownloadInMobile;
        autoStartDownload = b.autoStartDownload;
        concurrentNum = b.concurrentNum;
        detect = b.detect;
        downloadProgressGapMs = b.downloadProgressGapMs;
        coreSize = b.coreSize;
        dataReportListener = b.dataReportListener;
    }

    /**
     * Each setter returns this for chaining, for example new
     * Builder(dir).setConcurrentNum(2).build().
     */
    public static class Builder {
        private final String downloadDir;
        private boolean allowDownloadInMobile;
        private boolean autoStartDownload = true;
        private int concurrentNum = 1;
        private boolean detect;
        private long downloadProgressGapMs = 1000;
        private int coreSize = 1;
        private Object dataReportListener;

        public Builder(String downloadDir) {
            this.downloadDir = downloadDir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            this.allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            this.autoStartDownload = autoStart;
            return this;
        }

        /**
         * No range is checked, so 0 or a negative count is stored as given.
         */
        public Builder setConcurrentNum(int num) {
            this.concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            this.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(long gapMs) {
            this.downloadProgressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setDataReportListener(Object listener) {
            this.dataReportListener = listener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
