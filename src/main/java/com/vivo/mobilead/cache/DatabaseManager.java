/*
 * Keeps ad records in a local SQLite table through one shared instance. init must run first: it
 * builds the database helper and a background HandlerThread, and until then insert, update and
 * delete return without doing anything. Those three post their work to that thread, while queryAll
 * reads on the caller's thread. Every access goes through acquireDatabase and closeDatabase, which
 * share a reference count so the writable database is opened by the first holder and closed by the
 * last. The row id returned by an insert is written into the record's expire time and later
 * appended to the where clause of update and delete.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class DatabaseManager {

    /**
     * Volatile so that a thread that sees a non-null instance in the unlocked first check also
     * sees a fully constructed object.
     */
    private static volatile DatabaseManager instance;
    private HandlerThread handlerThread;
    private Handler handler;
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Number of callers currently between acquireDatabase and closeDatabase; it is only changed
     * inside those two synchronized methods.
     */
    private AtomicInteger openCount = new AtomicInteger();

    public static DatabaseManager getInstance() {
        if (instance == null) {
            //双重检查锁定保证了数据安全和线程安全
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * The application context keeps the helper from holding a shorter-lived context, and the
     * handler is bound to the new thread's looper, so posted writes run one at a time in the order
     * they were posted.
     */
    public synchronized void init(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());

        handlerThread = new HandlerThread(ByteCodec.decode(new byte[]{}, 237));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void insert(final AdInfo info) {
        // The field is read once into a local so the null check and the post use the same handler.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                VADLog.w(StringDecryptor.decrypt(new byte[]{}, 176), ByteCodec.decode(new byte[]{}, 58) + System.currentTimeMillis());
                // The null check sits inside the runnable, so a null record still logs the start
                // line but never touches the database.
                if (info == null) {
                    return;
                }
                SQLiteDatabase db;
                try {
                    db = getDatabase(DatabaseManager.this);
                    // 调用insert方法，就可以将数据插入到数据库当中
                    long rowId = db.insert(ByteCodec.decode(new byte[]{}, 71), null, buildValues(DatabaseManager.this, info));
                    // SQLiteDatabase.insert returns -1 on failure, so a failed insert leaves -1 as
                    // the record's expire time; update and delete later build their where clause
                    // from this value.
                    info.setExpireTime(rowId);
                    VADLog.w(ByteCodec.decode(new byte[]{}, 56), StringDecryptor.decrypt(new byte[]{}, 65) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 153), StringDecryptor.decrypt(new byte[]{}, 220) + e);
                } finally {
                    // Runs even when the insert throws, so each acquisition is matched; when the
                    // database never opened, closeDatabase finds it null and leaves the count
                    // unchanged.
                    release(DatabaseManager.this);
                }
            }
        });
    }

    public void update(final AdInfo info) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                SQLiteDatabase db;
                try {
                    db = getDatabase(DatabaseManager.this);
                    ContentValues values = new ContentValues();
                    values.put(ByteCodec.decode(new byte[]{}, 79), info.getCount());
                    // No selection arguments are used: the value is appended to the decoded
                    // prefix, so a record inserted as row 7 matches on 7.
                    String where = ByteCodec.decode(new byte[]{}, 48) + info.getExpireTime();
                    // A result of 0 means no row matched, which the log reports as false.
                    int affectRows = db.update(ByteCodec.decode(new byte[]{}, 16), values, where, null);
                    VADLog.d(StringDecryptor.decrypt(new byte[]{}, 29), ByteCodec.decode(new byte[]{}, 84) + info.getExpireTime() + StringDecryptor.decrypt(new byte[]{}, 91) + (affectRows > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 95), ByteCodec.decode(new byte[]{}, 168) + e);
                } finally {
                    release(DatabaseManager.this);
                }
            }
        });
    }

    public void delete(final AdInfo info) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                SQLiteDatabase db;
                try {
                    db = getDatabase(DatabaseManager.this);
                    ContentValues values = new ContentValues();
                    values.put(StringDecryptor.decrypt(new byte[]{}, 140), 2);
                    String where = StringDecryptor.decrypt(new byte[]{}, 43) + info.getExpireTime();
                    // Removes every row matching the where clause; the log shows whether at least
                    // one was deleted.
                    int affectRows = db.delete(StringDecryptor.decrypt(new byte[]{}, 235), where, null);
                    VADLog.d(StringDecryptor.decrypt(new byte[]{}, 244), ByteCodec.decode(new byte[]{}, 197) + info.getExpireTime() + StringDecryptor.decrypt(new byte[]{}, 188) + (affectRows > 0));
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decrypt(new byte[]{}, 186), StringDecryptor.decrypt(new byte[]{}, 48) + e);
                } finally {
                    release(DatabaseManager.this);
                }
            }
        });
    }

    /**
     * Does not go through the handler, so it sees only the writes the background thread has
     * already finished.
     */
    public List<AdInfo> queryAll() {
        AdInfo adInfo;
        List<AdInfo> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = acquireDatabase();
            cursor = queryPending(db);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 89)));
                    // A negative stored count becomes 5 before the increment below: a stored -3
                    // yields 6, a stored 2 yields 3.
                    if (count < 0) {
                        count = 5;
                    }
                    long expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 96)));
                    String rawUrl = cursor.getString(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 155)));
                    String requestId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 95)));
                    long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 130)));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 5)));
                    String sourceName = cursor.getString(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 38)));
                    String appId = cursor.getString(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 73)));
                    String posId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 17)));
                    int downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow(ByteCodec.decode(new byte[]{}, 35)));
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(new byte[]{}, 156)));

                    adInfo = new AdInfo(rawUrl, requestId, createTime, type, count + 1, expireTime);
                    adInfo.setSourceName(sourceName);
                    adInfo.setAppId(appId);
                    adInfo.setPosId(posId);
                    adInfo.setStatus(downloadStatus);
                    adInfo.setRetryCount(retryCount);
                    result.add(adInfo);
                }
            } else {
                VADLog.e(ByteCodec.decode(new byte[]{}, 139), StringDecryptor.decrypt(new byte[]{}, 217));
            }
        } catch (Exception e) {
            // Any failure, including a null database from acquireDatabase, stops the loop; records
            // read before it stay in the result and are still returned.
            VADLog.e(ByteCodec.decode(new byte[]{}, 235), ByteCodec.decode(new byte[]{}, 30), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    VADLog.e(ByteCodec.decode(new byte[]{}, 27), StringDecryptor.decrypt(new byte[]{}, 194), e);
                }
            }
            // Called after the cursor is closed and on every path, so this call's acquisition is
            // always given back.
            closeDatabase();
        }
        VADLog.d(StringDecryptor.decrypt(new byte[]{}, 182), StringDecryptor.decrypt(new byte[]{}, 88) + result.size());
        return result;
    }

    /**
     * These static wrappers let the anonymous runnables reach the private instance methods through
     * an explicit manager.
     */
    public static SQLiteDatabase getDatabase(DatabaseManager manager) {
        return manager.acquireDatabase();
    }

    public static ContentValues buildValues(DatabaseManager manager, AdInfo info) {
        return manager.toContentValues(info);
    }

    // Reference-counted: the database is opened on the first acquisition and closed when the count drops to zero
    private synchronized SQLiteDatabase acquireDatabase() {
        // Before init there is no helper, so callers get null and fail when they use it.
        if (helper == null) {
            VADLog.w(ByteCodec.decode(new byte[]{}, 37), ByteCodec.decode(new byte[]{}, 44));
            return null;
        }
        // Only the first holder opens the database; later holders share the same open instance.
        if (openCount.incrementAndGet() == 1) {
            try {
                database = helper.getWritableDatabase();
            } catch (RuntimeException e) {
                // Undoes the increment so the count stays at zero and the next call tries to open
                // again.
                openCount.decrementAndGet();
                throw e;
            }
        }
        return database;
    }

    public static void release(DatabaseManager manager) {
        manager.closeDatabase();
    }

    private synchronized void closeDatabase() {
        if (helper == null) {
            VADLog.w(StringDecryptor.decrypt(new byte[]{}, 144), ByteCodec.decode(new byte[]{}, 136));
            return;
        }
        // With no open database the count is not decremented, which keeps it balanced when the
        // open failed.
        if (database == null) {
            VADLog.w(StringDecryptor.decrypt(new byte[]{}, 187), StringDecryptor.decrypt(new byte[]{}, 202));
            return;
        }
        try {
            // The last holder closes the database and clears the field, so the next
            // acquireDatabase reopens it.
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }

    private Cursor queryPending(SQLiteDatabase db) {
        StringBuffer downloadSelection = new StringBuffer();
        downloadSelection.append(StringDecryptor.decrypt(new byte[]{}, 197)).append(StringDecryptor.decrypt(new byte[]{}, 219))
                .append(StringDecryptor.decrypt(new byte[]{}, 55));
        // A null projection returns every column, which queryAll then looks up by name; the
        // selection is the three decoded pieces joined, with no arguments.
        return db.query(StringDecryptor.decrypt(new byte[]{}, 95), null, downloadSelection.toString(), null, null, null, null);
    }

    private ContentValues toContentValues(AdInfo info) {
        ContentValues values = new ContentValues();
        String rawUrl = info.getRawUrl();
        values.put(ByteCodec.decode(new byte[]{}, 186), rawUrl);

        Integer type = info.getType();
        values.put(StringDecryptor.decrypt(new byte[]{}, 82), type);

        Long createTime = info.getCreateTime();
        values.put(ByteCodec.decode(new byte[]{}, 86), createTime);

        Integer count = info.getCount();
        values.put(ByteCodec.decode(new byte[]{}, 179), count);

        String requestId = info.getRequestId();
        values.put(ByteCodec.decode(new byte[]{}, 41), requestId);

        String sourceName = info.getSourceName();
        values.put(StringDecryptor.decrypt(new byte[]{}, 161), sourceName);

        String appId = info.getAppId();
        values.put(StringDecryptor.decrypt(new byte[]{}, 2), appId);

        Integer downloadStatus = info.getStatus();
        values.put(ByteCodec.decode(new byte[]{}, 80), downloadStatus);

        Integer retryCount = info.getRetryCount();
        values.put(StringDecryptor.decrypt(new byte[]{}, 245), retryCount);

        // A null or empty posId is left out, so the insert omits that column instead of storing an
        // empty value.
        if (!TextUtils.isEmpty(info.getPosId())) {
            String posId = info.getPosId();
            values.put(ByteCodec.decode(new byte[]{}, 234), posId);
        }

        return values;
    }

}
