package com.vivo.mobilead.download.task;

/** One cached APK: its status, file name, key (hash of the package), size and time stamp. */
public class CacheEntry {
    public String status;
    public String fileName;
    public String key;
    public long size;
    public long timestamp;
}
