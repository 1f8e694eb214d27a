/*
 * Holds server-provided config values in a local store and refreshes them through the network no
 * more often than a stored interval allows. init must run before any other call, because it
 * creates the store, the callback list and a main-thread Handler. refresh queues the caller's
 * callback, then either only replays the stored values or also fetches new ones. Every
 * notification is posted to the main thread, where the list is cleared after each run. The static
 * accessors at the end let the anonymous network listener reach this instance's fields.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.login.CookieSyncManager;
import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class UpdateManager {

    /**
     * Default minimum refresh interval in seconds, used when the store holds no interval value.
     */
    private static long intervalSeconds = 60 * 1;
    private static long intervalMillis = 1000 * intervalSeconds;

    private Context context;
    private DeviceIdProvider cache;
    /**
     * A Vector, so that adds from calling threads and the clear on the main thread each run
     * synchronized.
     */
    private List<Callback2> callbacks;
    private Handler handler;
    private boolean loading;

    private UpdateManager() {
    }

    public static class SingletonHolder {
        private static final UpdateManager instance = new UpdateManager();

        public static UpdateManager get() {
            return instance;
        }
    }

    public static UpdateManager getInstance() {
        return SingletonHolder.get();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.cache = new DeviceIdProvider(this.context);
        this.callbacks = new Vector<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public String getCachedValue(String key, String defaultValue) {
        return cache.getString(key, defaultValue);
    }

    public void refresh(String keyList, Callback2 callback) {
        LOG.i(StringDecryptor.decryptString(new byte[] {}, 153), StringDecryptor.decryptString(new byte[] {}, 152) + keyList);
        // A null callback is not queued, but the refresh check still runs.
        if (callback != null) {
            callbacks.add(callback);
        }
        boolean useCache = false;
        {
            // 防抖
            String lastKey = cache.getString(ByteCodec.decode(new byte[] {}, 122), "");
            // The check is a substring match: with a stored key list of a,b,c, a request for b
            // uses the cache, while an empty request never does.
            if (!TextUtils.isEmpty(keyList) && lastKey.contains(keyList)) {
                useCache = true;
                LOG.i(StringDecryptor.decryptString(new byte[] {}, 243), ByteCodec.decode(new byte[] {}, 9));
            }
            // 是否超过最小更新间隔
            long lastTimeMills = ChannelPrefs.getInstance(context).getLastUpdateTime();
            try {
                // The stored interval is in seconds: a value of 120 becomes 120000 ms, so an
                // update made 90 s ago still uses the cache. A non-numeric value is caught below
                // and leaves useCache as the key check set it.
                long interval = Integer.parseInt(cache.getString(ByteCodec.decode(new byte[] {}, 243), String.valueOf(intervalSeconds))) * 1000L;
                LOG.i(ByteCodec.decode(new byte[] {}, 51), StringDecryptor.decryptString(new byte[] {}, 184) + interval);
                LOG.i(ByteCodec.decode(new byte[] {}, 27), ByteCodec.decode(new byte[] {}, 50) + lastTimeMills);
                LOG.i(ByteCodec.decode(new byte[] {}, 169), ByteCodec.decode(new byte[] {}, 126) + System.currentTimeMillis());
                if (interval + lastTimeMills > System.currentTimeMillis()) {
                    useCache = true;
                }
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptString(new byte[] {}, 213), ByteCodec.decode(new byte[] {}, 210) + e);
            }
            if (useCache) {
                postCallbacks();
                return;
            }
            // With an earlier update on record, queued callbacks are notified from the stored
            // values first. Because that posted runnable clears the list, the dispatch after the
            // fetch reaches only callbacks added later.
            if (lastTimeMills != 0) {
                // 允许缓存分发
                postCallbacks();
            }
            fetchConfig(keyList);
        }

    }

    private void postCallbacks() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Callback2 callback : callbacks) {
                    callback.onUpdated();
                }
                callbacks.clear();
            }
        });
    }

    private void fetchConfig(String keyList) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[] {}, 84), StringDecryptor.decryptString(new byte[] {}, 164));
        params.put(ByteCodec.decode(new byte[] {}, 254), keyList);
        params.put(StringDecryptor.decryptString(new byte[] {}, 132), ByteCodec.decode(new byte[] {}, 15));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The oaid entry is sent only on Android 10 and above.
            String oaid = new DeviceIdProvider(context).getString(StringDecryptor.decryptString(new byte[] {}, 253), "");
            params.put(ByteCodec.decode(new byte[] {}, 90), oaid);
        }
        String openId = CookieSyncManager.getInstance(context).getLastAccount();
        params.put(ByteCodec.decode(new byte[] {}, 120), openId);

        NetworkReporter.load(Urls.CONFIG_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.i(StringDecryptor.decryptString(new byte[] {}, 154), ByteCodec.decode(new byte[] {}, 107) + error.toString());
                // On failure the callbacks are still released and the update time is left
                // unchanged, so the next refresh fetches again.
                dispatchCallbacks(UpdateManager.this);
                setLoading(UpdateManager.this, false);
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                Map<String, String> data = (Map<String, String>) result.getData();
                if (data != null) {
                    // putAll merges, so stored keys missing from the reply keep their old values.
                    getCache(UpdateManager.this).putAll(data);
                }
                dispatchCallbacks(UpdateManager.this);
                // 手动存储
                ChannelPrefs.getInstance(getContext(UpdateManager.this)).setLastUpdateTime(System.currentTimeMillis());
                setLoading(UpdateManager.this, false);
            }
        }, new ConfigParser(context));

    }

    public static boolean setLoading(UpdateManager instance, boolean loading) {
        return instance.loading = loading;
    }

    public static List getCallbacks(UpdateManager instance) {
        return instance.callbacks;
    }

    public static DeviceIdProvider getCache(UpdateManager instance) {
        return instance.cache;
    }

    public static Context getContext(UpdateManager instance) {
        return instance.context;
    }

    public static void dispatchCallbacks(UpdateManager instance) {
        instance.postCallbacks();
    }

    public interface Callback2 {

        void onUpdated();

    }

}
