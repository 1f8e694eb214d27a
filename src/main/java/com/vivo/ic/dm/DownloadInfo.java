package com.vivo.ic.dm;

import android.content.ContentValues;

/**
 * One download as the manager keeps it: its id, the values it was started with and the time it was
 * last changed.
 */
public class DownloadInfo {
    private final long id;
    private final ContentValues values;
    private final long lastMod;

    public DownloadInfo(long id, ContentValues values, long lastMod) {
        this.id = id;
        this.values = values;
        this.lastMod = lastMod;
    }

    public long getId() {
        return id;
    }

    public long getLastMod() {
        return lastMod;
    }

    /** The file the download is written to. */
    public String getFileName() {
        return values.getAsString(Downloads.Impl._DATA);
    }

    /** The file name the download was started with. */
    public String getHint() {
        return values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
    }
}
