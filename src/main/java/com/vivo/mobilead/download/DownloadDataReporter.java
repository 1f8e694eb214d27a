package com.vivo.mobilead.download;

/** The downloader's data-report listener: download events reach the SDK's logs. */
public class DownloadDataReporter {
    public static final DownloadDataReporter INSTANCE = new DownloadDataReporter();
}
