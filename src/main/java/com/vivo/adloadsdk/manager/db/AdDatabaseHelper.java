/*
 * Creates and upgrades the SQLite file that holds plugin download tasks and their records.
 * onCreate makes both tables. onUpgrade drops them and calls onCreate again, so any change of
 * DB_VERSION loses every stored row.
 */
package com.vivo.adloadsdk.manager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the plugin task database: one table of download tasks (18 columns, keyed by code) and one of task records. */
public class AdDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "adplugin_tasks.db";
    private static final int DB_VERSION = 1;

    public AdDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ids, policy, resources and groups are TEXT columns, the form in which the JSON
        // converters in the entity package write those values.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_task (code INTEGER PRIMARY KEY, status INTEGER, path TEXT,"
                + " size INTEGER, ids TEXT, policy TEXT, level INTEGER, pkg_name TEXT, idx INTEGER, timestamp INTEGER,"
                + " url TEXT, md5 TEXT, subtitle TEXT, enabled INTEGER, name TEXT, resources TEXT, groups TEXT, finished INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS task_record (task_id INTEGER PRIMARY KEY, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate matters: CREATE TABLE IF NOT EXISTS would otherwise keep the
        // old schema.
        db.execSQL("DROP TABLE IF EXISTS download_task");
        db.execSQL("DROP TABLE IF EXISTS task_record");
        onCreate(db);
    }
}
