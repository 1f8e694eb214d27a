package ad.launch.context;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The launch SDK's one holder of the app context, its settings and its event log. The context is
 * the running application's.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Settings settings = new Settings();
    private final EventLog logger = new EventLog();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The running application. */
    public Context getContext() {
        return android.app.ActivityThread.currentApplication();
    }

    public Settings getSettings() {
        return settings;
    }

    public EventLog getLogger() {
        return logger;
    }

    /** The SDK's settings, by key. */
    public static class Settings {
        private final Map<String, Object> values = new ConcurrentHashMap<>();

        public int getInt(String key, int defaultValue) {
            Object value = values.get(key);
            return value instanceof Integer ? (Integer) value : defaultValue;
        }

        public void putInt(String key, int value) {
            values.put(key, value);
        }

        /** The int set for name in the map held under key, else defaultValue. */
        public int getValue(String key, String name, int defaultValue) {
            Object value = values.get(key);
            if (value instanceof Map && ((Map<?, ?>) value).get(name) instanceof Integer) {
                return (Integer) ((Map<?, ?>) value).get(name);
            }
            return defaultValue;
        }
    }

    /** The SDK's event log, written to the Android log. */
    public static class EventLog {
        private static final String TAG = "AdLaunch";

        public void log(String message) {
            Log.d(TAG, String.valueOf(message));
        }

        public void log(String event, String detail, String extra) {
            Log.d(TAG, event + " " + detail + " " + extra);
        }

        public void logEvent(String event, String adId, int value) {
            Log.d(TAG, event + " " + adId + " " + value);
        }

        public void recordKey(String key, String adId) {
            Log.d(TAG, key + " " + adId);
        }
    }
}
