/*
 * Names the download table's content URI, the two columns DownloadInfo reads, and the status
 * codes, with range checks that sort a status into a class.
 */
package com.vivo.ic.dm;

import android.net.Uri;

/**
 * The download manager's table: its address, its columns, and what each status code means.
 */
public final class Downloads {

    public static final class Impl {
        public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
        public static final String _DATA = "_data";
        public static final String COLUMN_FILE_NAME_HINT = "hint";

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;

        /**
         * For example, 200 and 299 are success, 404 is an error, 193 to 196 (194 and 195 too)
         * count as paused, and 190 and 192 count as downloading. 191 falls in no class.
         */
        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        public static boolean isStatusError(int status) {
            // The upper bound is exclusive: 599 is an error, 600 is not.
            return status >= 400 && status < 600;
        }

        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        public static boolean isDownloading(int status) {
            return status == STATUS_PENDING || status == STATUS_RUNNING;
        }
    }
}
