/*
 * Keeps string values fetched from a content provider and counts how many of those lookups return
 * a value and how many return null, then reports the counts back through the provider. Callers get
 * the single instance through obtainIfAllowed or getInstance, and obtainIfAllowed first runs a
 * support check built on two reflective lookups. The fetch methods return a cached static value
 * when one exists. Otherwise they post a query to a background handler thread and block on a
 * shared lock for up to two seconds; the handler stores the result and then notifies the lock.
 * After a first fetch, content observers re-send the query whenever the provider's data changes,
 * which refreshes the cache. Every ten minutes a scheduled task formats the twelve counters into
 * three strings, bulk-inserts them and resets every counter to zero.
 */
package com.vivo.mobilead.stats;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdStatsManager {
    /**
     * Application context fixed by the first getInstance call that supplies one; the constructor
     * and observer registration reuse it.
     */
    private static Context sContext;
    /**
     * Only a true result stays cached, because isAllowed runs the check again for as long as this
     * is false.
     */
    private static boolean supported;
    /**
     * Each observer is registered at most once; null means that type has not been registered yet.
     */
    private static StatsObserver globalObserver;
    private static StatsObserver keyedObserver;
    private static StatsObserver packageObserver;
    private static HandlerThread handlerThread;
    private static Handler handler;
    /**
     * Cached query results; the handler thread writes them and the fetch methods read them.
     */
    private static String type0Value;
    private static String type1Value;
    private static String type2Value;
    private static String type4Value;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AdStatsManager instance;
    private static volatile ProviderClient providerClient;

    // Lookup results by request type (0, 1, 2): found a value / got null
    private static int type0FoundCount;
    private static int type0NullCount;
    private static int type1FoundCount;
    private static int type1NullCount;
    private static int type2FoundCount;
    private static int type2NullCount;

    // Provider query results (counter types 8, 9, 10): found a value / got null
    private static int query0FoundCount;
    private static int query0NullCount;
    private static int query1FoundCount;
    private static int query1NullCount;
    private static int query2FoundCount;
    private static int query2NullCount;

    // Guards the wait for the handler thread to answer a query
    private static Object lock = new Object();

    /**
     * Runs only inside getInstance's lock, after sContext is set; the handler thread must exist
     * before any query can be sent.
     */
    private AdStatsManager() {
        initHandler();
        providerClient = new ProviderClient(sContext);
        getPackageVersionCode(sContext);
    }

    public static int getType0FoundCount() {
        return type0FoundCount;
    }

    /**
     * Like the other setters here, it returns the value it stores; the handler thread and the
     * report task use these to write static state.
     */
    public static int setType0FoundCount(int count) {
        type0FoundCount = count;
        return count;
    }

    /**
     * Returns null without creating the instance or its thread when the support check fails.
     */
    public static AdStatsManager obtainIfAllowed(Context context) {
        if (!isAllowed()) {
            return null;
        }
        return getInstance(context);
    }

    /**
     * Joins the four counts with three decoded separators; for example, counts 3, 1, 2 and 0 give
     * "3", separator, "1", separator, "2", separator, "0".
     */
    private String formatCounts(int foundCount, int nullCount, int queryFoundCount, int queryNullCount) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(foundCount);
        stringBuffer.append(StringDecryptor.decode(new byte[]{}, 153));
        stringBuffer.append(nullCount);
        stringBuffer.append(ByteCodec.decode(new byte[]{}, 14));
        stringBuffer.append(queryFoundCount);
        stringBuffer.append(StringDecryptor.decode(new byte[]{}, 243));
        stringBuffer.append(queryNullCount);
        return stringBuffer.toString();
    }

    public static String setType0Value(String value) {
        type0Value = value;
        return value;
    }

    // Looks up a value through a reflectively called static method; returns the fallback on failure
    private static String reflectLookup(String key, String fallback) {
        // Any Throwable from loading the class, finding the method, invoking it or casting the
        // result ends up here, is logged, and the fallback is returned; a failure inside the
        // logging itself is swallowed.
        Throwable error;
        try {
            Class<?> cls = Class.forName(ByteCodec.decode(new byte[]{}, 17));
            // Invokes a static two-String method, so the receiver passed to invoke is ignored; the
            // second argument is a decoded default.
            return (String) cls.getMethod(ByteCodec.decode(new byte[]{}, 25), String.class, String.class)
                    .invoke(cls, key, ByteCodec.decode(new byte[]{}, 96));
        } catch (Throwable th) {
            error = th;
        }
        String tag = ByteCodec.decode(new byte[]{}, 53);
        try {
            Logger.error(tag, ByteCodec.decode(new byte[]{}, 95) + error.getMessage());
        } catch (Throwable ignored) {
        }
        return fallback;
    }

    /**
     * Public entry to countResult, which the handler thread uses with counter types 8, 9 and 10.
     */
    public static void recordResult(int type, String value) {
        countResult(type, value);
    }

    /**
     * Synchronized so that two threads cannot both register the same observer. Type 0 watches a
     * fixed URI and its descendants, type 1 appends the key to its URI, and type 2 appends this
     * app's package name without using the key; any other type registers nothing. Observers
     * capture instance, so this must run after instance is set.
     */
    private static synchronized void registerObserver(Context context, int type, String key) {
        if (type != 0) {
            if (type == 1) {
                if (keyedObserver == null) {
                    keyedObserver = new StatsObserver(instance, 1, key);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decode(new byte[]{}, 113) + key), false, keyedObserver);
                }
            } else if (type == 2 && packageObserver == null) {
                packageObserver = new StatsObserver(instance, 2, key);
                context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decode(new byte[]{}, 238) + context.getPackageName()), false, packageObserver);
            }
        } else if (globalObserver == null) {
            globalObserver = new StatsObserver(instance, 0, null);
            context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decode(new byte[]{}, 184)), true, globalObserver);
        }
    }

    public static int getType0NullCount() {
        return type0NullCount;
    }

    public static int setQuery2NullCount(int count) {
        query2NullCount = count;
        return count;
    }

    /**
     * The application context is preferred so that no Activity is held statically. Returns null
     * only when no context has ever been supplied. Unlike obtainIfAllowed, it skips the support
     * check.
     */
    public static AdStatsManager getInstance(Context context) {
        Context appContext;
        if (sContext == null) {
            if (context == null) {
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                appContext = applicationContext;
            } else {
                appContext = context;
            }
            sContext = appContext;
        }
        if (instance == null) {
            synchronized (AdStatsManager.class) {
                if (instance == null) {
                    instance = new AdStatsManager();
                    // The ten-minute report schedule starts exactly once, together with the
                    // instance.
                    instance.scheduleReport();
                }
            }
        }
        return instance;
    }

    public static String setType1Value(String value) {
        type1Value = value;
        return value;
    }

    // Sends a query to the handler thread and waits up to two seconds for its answer
    private void requestAndWait(int type, String key) {
        synchronized (lock) {
            sendQuery(type, key);
            long startMillis = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Logger.error(StringDecryptor.decode(new byte[]{}, 140), ByteCodec.decode(new byte[]{}, 160));
            }
            // Reaching two seconds means the timeout ran out; the caller then reads whatever value
            // is cached, possibly null.
            if (SystemClock.uptimeMillis() - startMillis >= 2000L) {
                Logger.warn(ByteCodec.decode(new byte[]{}, 82), ByteCodec.decode(new byte[]{}, 195));
            }
        }
    }

    public static int getQuery2NullCount() {
        return query2NullCount;
    }

    public static int setType0NullCount(int count) {
        type0NullCount = count;
        return count;
    }

    /**
     * Returns 0 when the package is not installed.
     */
    private static int getPackageVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(StringDecryptor.decode(new byte[]{}, 216), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String setType2Value(String value) {
        type2Value = value;
        return value;
    }

    public static int getQuery0NullCount() {
        return query0NullCount;
    }

    public static int setQuery0NullCount(int count) {
        query0NullCount = count;
        return count;
    }

    /**
     * Returns its argument and stores nothing; applyType5Value behaves the same way.
     */
    public static String applyType3Value(String value) {
        return value;
    }

    /**
     * Types 0, 1 and 2 hit the fetch-side counter pairs, and types 8, 9 and 10 hit the query-side
     * pairs for slots 0, 1 and 2; any other type is ignored. For example, countResult(9, null)
     * increments query1NullCount.
     */
    private static void countResult(int type, String value) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    switch (type) {
                        case 8:
                            if (value == null) {
                                query0NullCount++;
                                break;
                            }
                            query0FoundCount++;
                            break;
                        case 9:
                            if (value == null) {
                                query1NullCount++;
                                break;
                            }
                            query1FoundCount++;
                            break;
                        case 10:
                            if (value == null) {
                                query2NullCount++;
                                break;
                            }
                            query2FoundCount++;
                            break;
                        default:
                            break;
                    }
                } else if (value == null) {
                    type2NullCount++;
                } else {
                    type2FoundCount++;
                }
            } else if (value == null) {
                type1NullCount++;
            } else {
                type1FoundCount++;
            }
        } else if (value == null) {
            type0NullCount++;
        } else {
            type0FoundCount++;
        }
    }

    public static int setQuery0FoundCount(int count) {
        query0FoundCount = count;
        return count;
    }

    public static ProviderClient getProviderClient() {
        return providerClient;
    }

    public static String setType4Value(String value) {
        type4Value = value;
        return value;
    }

    public static int setQuery1NullCount(int count) {
        query1NullCount = count;
        return count;
    }

    public static String getType0Value() {
        return type0Value;
    }

    public static String applyType5Value(String value) {
        return value;
    }

    public static int setType1FoundCount(int count) {
        type1FoundCount = count;
        return count;
    }

    public static String getType1Value() {
        return type1Value;
    }

    public static int setType1NullCount(int count) {
        type1NullCount = count;
        return count;
    }

    public static String getType2Value() {
        return type2Value;
    }

    public static int getQuery0FoundCount() {
        return query0FoundCount;
    }

    public static int setQuery1FoundCount(int count) {
        query1FoundCount = count;
        return count;
    }

    public static int setType2FoundCount(int count) {
        type2FoundCount = count;
        return count;
    }

    public static Object getLock() {
        return lock;
    }

    public static int getQuery1NullCount() {
        return query1NullCount;
    }

    public static int setType2NullCount(int count) {
        type2NullCount = count;
        return count;
    }

    public static int getType1FoundCount() {
        return type1FoundCount;
    }

    public static int setQuery2FoundCount(int count) {
        query2FoundCount = count;
        return count;
    }

    public static int getType1NullCount() {
        return type1NullCount;
    }

    public static int getQuery1FoundCount() {
        return query1FoundCount;
    }

    public static int getType2FoundCount() {
        return type2FoundCount;
    }

    public static int getType2NullCount() {
        return type2NullCount;
    }

    public static int getQuery2FoundCount() {
        return query2FoundCount;
    }

    private static void checkSupport() {
        // The result is supported when the first lookup equals one decoded string or, failing
        // that, the second lookup equals another; otherwise it is false.
        String key = ByteCodec.decode(new byte[]{}, 47);
        boolean allowed = true;
        String value = reflectLookup(key, ByteCodec.decode(new byte[]{}, 252));
        if (!StringDecryptor.decode(new byte[]{}, 249).equals(value)) {
            String otherValue = reflectLookup(ByteCodec.decode(new byte[]{}, 125), ByteCodec.decode(new byte[]{}, 53));
            if (!StringDecryptor.decode(new byte[]{}, 159).equals(otherValue)) {
                allowed = false;
            }
        }
        supported = allowed;
    }

    /**
     * A single looper thread handles queries one at a time, in the order they were sent.
     */
    private static void initHandler() {
        handlerThread = new HandlerThread(ByteCodec.decode(new byte[]{}, 206));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Only message code 11, which sendQuery sets, triggers a query.
                if (message.what == 11) {
                    int type = message.getData().getInt(ByteCodec.decode(new byte[]{}, 92));
                    String key = message.getData().getString(StringDecryptor.decode(new byte[]{}, 218));
                    try {
                        // Types 0 and 4 store the result even when it is null, overwriting the
                        // cache. Types 1 and 2 keep the previous value on null, so a stale earlier
                        // value is then counted as found.
                        String result = AdStatsManager.getProviderClient().queryString(type, key);
                        if (type == 0) {
                            AdStatsManager.setType0Value(result);
                            AdStatsManager.recordResult(8, AdStatsManager.getType0Value());
                        } else if (type == 1) {
                            if (result != null) {
                                AdStatsManager.setType1Value(result);
                            } else {
                                Logger.error(ByteCodec.decode(new byte[]{}, 187), ByteCodec.decode(new byte[]{}, 246));
                            }
                            AdStatsManager.recordResult(9, AdStatsManager.getType1Value());
                        } else if (type == 2) {
                            if (result != null) {
                                AdStatsManager.setType2Value(result);
                            } else {
                                Logger.error(StringDecryptor.decode(new byte[]{}, 199), StringDecryptor.decode(new byte[]{}, 219));
                            }
                            AdStatsManager.recordResult(10, AdStatsManager.getType2Value());
                        } else if (type == 3) {
                            if (result != null) {
                                AdStatsManager.applyType3Value(result);
                            } else {
                                Logger.error(ByteCodec.decode(new byte[]{}, 215), ByteCodec.decode(new byte[]{}, 103));
                            }
                        } else if (type == 4) {
                            AdStatsManager.setType4Value(result);
                        } else if (type == 5) {
                            if (result != null) {
                                AdStatsManager.applyType5Value(result);
                            } else {
                                Logger.error(StringDecryptor.decode(new byte[]{}, 85), StringDecryptor.decode(new byte[]{}, 35));
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are logged and then fall through to the notify below, so the
                        // waiting caller is not held for the full timeout.
                        String text = ByteCodec.decode(new byte[]{}, 246) + e.toString();
                        Logger.error(ByteCodec.decode(new byte[]{}, 92), text);
                    }
                    // Wake the caller waiting in requestAndWait
                    synchronized (AdStatsManager.getLock()) {
                        // Wakes one thread waiting on the lock; notify must be called while the
                        // monitor is held.
                        AdStatsManager.getLock().notify();
                    }
                    return;
                }
                // Any message code other than 11 is only logged.
                Logger.error(StringDecryptor.decode(new byte[]{}, 86), ByteCodec.decode(new byte[]{}, 205));
            }
        };
    }

    /**
     * Stays true once set, and each call re-checks while the result is false.
     */
    public static boolean isAllowed() {
        if (!supported) {
            checkSupport();
        }
        return supported;
    }

    // Every ten minutes, stores the collected counters through the provider and resets them
    private void scheduleReport() {
        // A one-thread scheduler first runs after 600 seconds, then 600 seconds after each run
        // finishes.
        Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Sums all twelve counters, so nothing is inserted for an interval with no
                // lookups.
                if (AdStatsManager.getType0FoundCount() + AdStatsManager.getType0NullCount() + AdStatsManager.getQuery0FoundCount() + AdStatsManager.getQuery0NullCount() + (AdStatsManager.getType1FoundCount() + AdStatsManager.getType1NullCount() + AdStatsManager.getQuery1FoundCount() + AdStatsManager.getQuery1NullCount()) + (AdStatsManager.getType2FoundCount() + AdStatsManager.getType2NullCount() + AdStatsManager.getQuery2FoundCount() + AdStatsManager.getQuery2NullCount()) > 0) {
                    ContentValues[] contentValuesArr = new ContentValues[1];
                    ContentValues contentValues = new ContentValues();
                    // One entry per slot (0, 1, 2), each in the order found, null, query found,
                    // query null.
                    contentValues.put(StringDecryptor.decode(new byte[]{}, 242), AdStatsManager.this.formatCounts(AdStatsManager.getType0FoundCount(), AdStatsManager.getType0NullCount(), AdStatsManager.getQuery0FoundCount(), AdStatsManager.getQuery0NullCount()));
                    contentValues.put(StringDecryptor.decode(new byte[]{}, 128), AdStatsManager.this.formatCounts(AdStatsManager.getType1FoundCount(), AdStatsManager.getType1NullCount(), AdStatsManager.getQuery1FoundCount(), AdStatsManager.getQuery1NullCount()));
                    contentValues.put(ByteCodec.decode(new byte[]{}, 43), AdStatsManager.this.formatCounts(AdStatsManager.getType2FoundCount(), AdStatsManager.getType2NullCount(), AdStatsManager.getQuery2FoundCount(), AdStatsManager.getQuery2NullCount()));
                    contentValuesArr[0] = contentValues;
                    // Passes 7 and a decoded string to the provider client together with a single
                    // ContentValues row.
                    AdStatsManager.getProviderClient().bulkInsertValues(7, ByteCodec.decode(new byte[]{}, 230), contentValuesArr);
                    // The reset means the next report covers only the following interval.
                    AdStatsManager.setType2NullCount(0);
                    AdStatsManager.setType2FoundCount(0);
                    AdStatsManager.setType1NullCount(0);
                    AdStatsManager.setType1FoundCount(0);
                    AdStatsManager.setType0NullCount(0);
                    AdStatsManager.setType0FoundCount(0);
                    AdStatsManager.setQuery2NullCount(0);
                    AdStatsManager.setQuery2FoundCount(0);
                    AdStatsManager.setQuery1NullCount(0);
                    AdStatsManager.setQuery1FoundCount(0);
                    AdStatsManager.setQuery0NullCount(0);
                    AdStatsManager.setQuery0FoundCount(0);
                }
            }
        }, 600L, 600L, TimeUnit.SECONDS);
    }

    /**
     * Returns right away; requestAndWait and the observers both use it. The key is put in the
     * bundle only for types 1, 2 and 6, so for other types the handler's getString returns null.
     */
    public void sendQuery(int type, String key) {
        Message message = handler.obtainMessage();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(ByteCodec.decode(new byte[]{}, 37), type);
        if (type == 1 || type == 2 || type == 6) {
            bundle.putString(StringDecryptor.decode(new byte[]{}, 145), key);
        }
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * A cached value returns with no query. On a miss the call blocks for up to two seconds and
     * then registers the observer so that later changes refresh the cache.
     */
    public String fetchType0Value() {
        String value = type0Value;
        if (value == null) {
            requestAndWait(0, null);
            if (globalObserver == null) {
                registerObserver(sContext, 0, null);
            }
            value = type0Value;
        }
        // Counts the value read after the wait, as found or as null.
        countResult(0, value);
        // Reads the field again, so the result can differ from the counted value if the handler
        // changed it in between.
        return type0Value;
    }

    /**
     * Always queries, with no cache shortcut, no observer and no counting; it may return null
     * after a timeout.
     */
    public String fetchType4Value() {
        requestAndWait(4, null);
        return type4Value;
    }

    public String fetchType1Value() {
        String value = type1Value;
        if (value == null) {
            // Same flow as fetchType0Value but with a decoded key; the observer is registered
            // under a separately decoded key.
            requestAndWait(1, StringDecryptor.decode(new byte[]{}, 3));
            if (keyedObserver == null) {
                registerObserver(sContext, 1, ByteCodec.decode(new byte[]{}, 50));
            }
            value = type1Value;
        }
        countResult(1, value);
        return type1Value;
    }
}
