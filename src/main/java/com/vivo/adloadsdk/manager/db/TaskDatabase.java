/*
 * Persists SDK download tasks and their status records in a local SQLite database and reads them
 * back. The constructor opens one writable connection, and every other method reuses it. Each
 * DownloadInfo2 is flattened into one row by putValues, with its list and object fields turned
 * into JSON text by the converter fields. queryAllTasks rebuilds the objects with those same
 * converters, keyed by task code, while TaskRecord rows hold only a task id and a status. Table
 * and column names come from ByteCodec and StringDecryptor decode calls at run time, so a field
 * written by putValues is read back only if the matching query decodes the same column name.
 */
package com.vivo.adloadsdk.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.adloadsdk.manager.entity.IntegerListConverter;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;
import com.vivo.adloadsdk.manager.entity.PolicyConfigConverter;
import com.vivo.adloadsdk.manager.entity.ResourceConverter;
import com.vivo.adloadsdk.manager.entity.TaskRecord;
import com.vivo.adloadsdk.manager.entity.StringGroupConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * @Filename TaskDatabase
 * @Description SDK数据存取的操作类
 */
public class TaskDatabase {
    /**
     * Only the constructor uses the helper, which stays referenced for the object's lifetime.
     */
    private AdDatabaseHelper dbHelper;
    /**
     * Single writable connection shared by all reads and writes; this class never closes it.
     */
    private SQLiteDatabase database;
    /**
     * One converter instance per structured field, shared by putValues and queryAllTasks, so JSON
     * written for a field is parsed back by the same converter type.
     */
    private final IntegerListConverter taskConverter = new IntegerListConverter();
    private final PolicyConfigConverter settingConverter = new PolicyConfigConverter();
    private final ResourceConverter statusHolder = new ResourceConverter();
    private final StringGroupConverter extraHolder = new StringGroupConverter();

    public TaskDatabase(Context context) {
        // 创建或打开数据库
        dbHelper = new AdDatabaseHelper(context);
        // getWritableDatabase lets the helper create or upgrade the schema on first use and throws
        // if the database cannot be opened, so constructing this object already touches disk.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Fills values with one column per DownloadInfo2 field, 18 in all. Ints and strings go in as
     * they are, ids, policy, resources and groups become JSON strings, and the two flags become 1
     * or 0.
     */
    private void putValues(DownloadInfo2 task, ContentValues values) {
        values.put(ByteCodec.decode(new byte[]{}, 81), task.code);
        values.put(StringDecryptor.decode(new byte[]{}, 225), task.status);
        values.put(ByteCodec.decode(new byte[]{}, 185), task.path);
        values.put(StringDecryptor.decode(new byte[]{}, 66), task.size);
        values.put(ByteCodec.decode(new byte[]{}, 130), taskConverter.toJsonString(task.ids));
        values.put(ByteCodec.decode(new byte[]{}, 91), settingConverter.toJson(task.policy));
        values.put(ByteCodec.decode(new byte[]{}, 232), task.level);
        values.put(StringDecryptor.decode(new byte[]{}, 181), task.pkgName);
        values.put(StringDecryptor.decode(new byte[]{}, 65), task.index);
        // The timestamp is taken through getTimestamp() rather than the field, so whatever that
        // getter returns is what gets stored.
        values.put(StringDecryptor.decode(new byte[]{}, 93), task.getTimestamp());
        values.put(StringDecryptor.decode(new byte[]{}, 236), task.url);
        values.put(ByteCodec.decode(new byte[]{}, 132), task.md5);
        values.put(ByteCodec.decode(new byte[]{}, 242), task.subtitle);
        values.put(StringDecryptor.decode(new byte[]{}, 218), task.enabled ? 1 : 0);
        values.put(StringDecryptor.decode(new byte[]{}, 77), task.name);
        values.put(ByteCodec.decode(new byte[]{}, 133), statusHolder.toJson(task.resources));
        values.put(StringDecryptor.decode(new byte[]{}, 55), extraHolder.toJson(task.groups));
        // Finished state is read through isFinished(), and true is stored as 1 and false as 0.
        values.put(ByteCodec.decode(new byte[]{}, 32), task.isFinished() ? 1 : 0);
    }

    public void clearAll() {
        // A null where clause with null arguments makes delete remove every row of the table.
        database.delete(ByteCodec.decode(new byte[]{}, 170), null, null);
    }

    public void deleteTask(DownloadInfo2 downloadInfo) {
        // The task code is the where clause's single bound argument, passed as a string as
        // selection arguments require.
        database.delete(ByteCodec.decode(new byte[]{}, 57),
                ByteCodec.decode(new byte[]{}, 191),
                new String[]{String.valueOf(downloadInfo.code)});
    }

    public void deleteRecord(TaskRecord taskRecord) {
        // Same pattern as deleteTask, keyed on the record's task id from getTaskId().
        database.delete(ByteCodec.decode(new byte[]{}, 18),
                ByteCodec.decode(new byte[]{}, 14),
                new String[]{String.valueOf(taskRecord.getTaskId())});
    }

    public long insertTask(DownloadInfo2 downloadInfo) {
        ContentValues values = new ContentValues();
        putValues(downloadInfo, values);
        // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key and inserts
        // this one, so saving a task again overwrites it instead of failing. The call returns the
        // new row id, or -1 on error.
        return database.insertWithOnConflict(ByteCodec.decode(new byte[]{}, 136), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertRecord(TaskRecord taskRecord) {
        ContentValues values = new ContentValues();
        // Only the task id and status are stored for a record, again with replace-on-conflict
        // below.
        values.put(StringDecryptor.decode(new byte[]{}, 128), taskRecord.taskId);
        values.put(ByteCodec.decode(new byte[]{}, 74), taskRecord.status);
        return database.insertWithOnConflict(StringDecryptor.decode(new byte[]{}, 250), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ConcurrentHashMap<Integer, DownloadInfo2> queryAllTasks() {
        ConcurrentHashMap<Integer, DownloadInfo2> downloadInfoMap = new ConcurrentHashMap<>();
        Cursor cursor = null;
        try {
            // All columns with no filter or ordering, so rows arrive in whatever order SQLite
            // yields them.
            cursor = database.query(StringDecryptor.decode(new byte[]{}, 0), null, null, null, null, null, null);
            // An empty table skips the block and returns an empty map.
            if (cursor.moveToFirst()) {
                // Indexes are resolved once before the loop. getColumnIndexOrThrow throws
                // IllegalArgumentException for a name missing from the result, which aborts the
                // query after the finally block closes the cursor.
                int indexCode = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 215));
                int indexStatus = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 192));
                int indexPath = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 198));
                int indexSize = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 219));
                int indexIds = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 142));
                int indexSetting = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 71));
                int indexLevel = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 112));
                int indexPkgName = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 54));
                int indexIdx = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 175));
                int indexTimestamp = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 86));
                int indexUrl = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 61));
                int indexMd5 = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 254));
                int indexSubtitle = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 247));
                int indexEnabled = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 183));
                int indexName = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 166));
                int indexResource = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 190));
                int indexGroups = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 24));
                int indexFinished = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 8));
                do {
                    DownloadInfo2 download = new DownloadInfo2();
                    download.code = cursor.getInt(indexCode);
                    download.status = cursor.getInt(indexStatus);
                    download.path = cursor.getString(indexPath);
                    download.size = cursor.getInt(indexSize);
                    // Text columns are parsed back through the same converters putValues used to
                    // write them.
                    download.ids = taskConverter.parseIntegerList(cursor.getString(indexIds));
                    download.policy = settingConverter.fromJson(cursor.getString(indexSetting));
                    download.level = cursor.getInt(indexLevel);
                    download.pkgName = cursor.getString(indexPkgName);
                    download.index = cursor.getInt(indexIdx);
                    download.timestamp = cursor.getInt(indexTimestamp);
                    download.url = cursor.getString(indexUrl);
                    download.md5 = cursor.getString(indexMd5);
                    download.subtitle = cursor.getString(indexSubtitle);
                    // Only a stored 1 gives true; 0 or any other value gives false, matching how
                    // putValues writes flags.
                    download.enabled = cursor.getInt(indexEnabled) == 1;
                    download.name = cursor.getString(indexName);
                    download.resources = statusHolder.fromJson(cursor.getString(indexResource));
                    download.groups = extraHolder.fromJson(cursor.getString(indexGroups));
                    download.finished = cursor.getInt(indexFinished) == 1;
                    // Keyed by task code; if two rows share a code, the later row in cursor order
                    // replaces the earlier one.
                    downloadInfoMap.put(download.code, download);
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when a column lookup or converter throws; the null check
            // covers query failing before cursor is assigned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return downloadInfoMap;
    }

    /**
     * Returns every stored TaskRecord in cursor order, or an empty list when the table is empty;
     * duplicate task ids stay as separate entries.
     */
    public List<TaskRecord> queryAllRecords() {
        List<TaskRecord> recordList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(ByteCodec.decode(new byte[]{}, 164), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                // Both indexes are looked up once, with the same throw-on-missing behaviour as
                // queryAllTasks.
                int indexRecordTaskId = cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 253));
                int indexRecordStatus = cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 107));
                do {
                    TaskRecord taskRecord = new TaskRecord();
                    taskRecord.taskId = cursor.getInt(indexRecordTaskId);
                    taskRecord.status = cursor.getInt(indexRecordStatus);
                    recordList.add(taskRecord);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordList;
    }
}
