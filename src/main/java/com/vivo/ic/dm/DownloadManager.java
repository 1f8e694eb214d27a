package com.vivo.ic.dm;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the downloads that were started, by id: each with the values it was started with, the time
 * it was last changed and whether it is paused.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, Record> downloads = new LinkedHashMap<>();
    private long nextId = 1;
    private DownloadConfig config;

    private static final class Record {
        final ContentValues values;
        long lastMod;
        boolean paused;

        Record(ContentValues values) {
            this.values = values;
            this.lastMod = System.currentTimeMillis();
        }
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
    }

    public synchronized boolean isInit() {
        return config != null;
    }

    /** Records a new download and returns its id. */
    public synchronized long start(ContentValues values) {
        long id = nextId++;
        downloads.put(id, new Record(new ContentValues(values)));
        return id;
    }

    public synchronized void pause(long id) {
        setPaused(id, true);
    }

    public synchronized void resume(long id) {
        setPaused(id, false);
    }

    public synchronized void cancel(long id) {
        downloads.remove(id);
    }

    /**
     * The downloads whose values hold every one of selectionArgs (all of them when there are none),
     * in the order they were started. The selection clause and sort order are not read.
     */
    public synchronized List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        for (Map.Entry<Long, Record> entry : downloads.entrySet()) {
            Record record = entry.getValue();
            if (matches(record.values, selectionArgs)) {
                result.add(new DownloadInfo(entry.getKey(), record.values, record.lastMod));
            }
        }
        return result;
    }

    private void setPaused(long id, boolean paused) {
        Record record = downloads.get(id);
        if (record != null) {
            record.paused = paused;
            record.lastMod = System.currentTimeMillis();
        }
    }

    private static boolean matches(ContentValues values, String[] args) {
        if (args == null) {
            return true;
        }
        for (String arg : args) {
            boolean found = false;
            for (String key : values.keySet()) {
                Object value = values.get(key);
                if (value != null && String.valueOf(value).equals(arg)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
