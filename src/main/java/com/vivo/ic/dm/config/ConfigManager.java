/*
 * Resolves string config values for each package from two sources, tried in order. The first is a
 * SharedPreferences store, filled once from a data-directory file whose name prefix must match the
 * CRC32 of its contents. The second is a JSON file read into an in-memory map. getString builds
 * the source list for a package on first use and caches it in packageConfigs, then takes the first
 * non-empty value or falls back to the caller's default. init must run first, since until a
 * context is set getString returns the default. Both sources read the same JSON shape through
 * parseConfig: an array of objects, each giving a key and a value.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String unusedTag = null;
    /**
     * Log tag for every message in this class, set in the static block below.
     */
    private static final String tag;

    private Context context;
    /**
     * Maps a package name to its ordered sources, preferences first and file second. It is created
     * lazily and used only inside the synchronized getString.
     */
    private Map<String, List<ConfigSource>> packageConfigs;

    static {
        // Java allows these plain assignments to static finals that are declared further down.
        // Each constant comes from StringDecryptor or ByteCodec with its own number.
        byte[] seed = new byte[]{};
        tag = StringDecryptor.decryptString(seed, 18);
        seed = new byte[]{};
        sourceTag = ByteCodec.decode(seed, 238);
        seed = new byte[]{};
        defaultValue = ByteCodec.decode(seed, 107);
        seed = new byte[]{};
        mapFileName = StringDecryptor.decryptString(seed, 175);
        seed = new byte[]{};
        sharedPrefsName = StringDecryptor.decryptString(seed, 246);
        seed = new byte[]{};
        fileSuffix = StringDecryptor.decryptString(seed, 62);
        seed = new byte[]{};
        checksumFormat = ByteCodec.decode(seed, 35);
        seed = new byte[]{};
        keyPrefix = ByteCodec.decode(seed, 165);
    }

    private static final String sourceTag;
    private static final String defaultValue;
    private static final String mapFileName;
    private static final String sharedPrefsName;
    private static final String fileSuffix;
    private static final String checksumFormat;
    private static final String keyPrefix;

    /**
     * Inner class that uses the outer context. isAvailable imports the file into preferences
     * before resolveValue calls get, and get caches the store's full map on its first call.
     */
    public class PreferencesConfigSource extends BaseConfigSource implements ConfigSource {
        private Map<String, ?> values;
        /**
         * Set before any check in importFromFile, so an import that fails or finds nothing is
         * never retried by this instance.
         */
        private boolean loaded = false;

        public PreferencesConfigSource(String packageName) {
            super(packageName);
        }

        // Imports the config file only once; its name prefix must equal the CRC32 of its contents.
        private void importFromFile() {
            if (loaded) {
                return;
            }

            loaded = true;
            File dataDir = new File(ByteCodec.decode(new byte[]{}, 8));
            File target = null;

            if (dataDir.exists()) {
                // Takes the first entry whose path ends with the package name. listFiles returns
                // null if the directory can't be listed, and the order of its results is
                // unspecified.
                File[] files = dataDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File path) {
                        if (path == null) {
                            return false;
                        }
                        String name = path.getPath();
                        return !TextUtils.isEmpty(name) && name.endsWith(packageName);
                    }
                });
                if (files != null && files.length > 0) {
                    target = files[0];
                }
            }

            if (target == null || !target.exists()) {
                return;
            }

            String path = target.getName();
            // The name must be a non-empty prefix followed by the package name. For name
            // "abccom.x.app" and package "com.x.app", idx is 3 and the prefix is "abc"; a name
            // equal to the package gives idx 0 and stops.
            int idx = path.lastIndexOf(packageName);
            if (idx <= 0) {
                return;
            }

            try {
                SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 85), 0);
                String prefix = path.substring(0, idx);
                String stored = prefs.getString(StringDecryptor.decryptString(new byte[]{}, 22) + packageName, "");
                // A stored entry for this package that equals the prefix ends the import before
                // the file is read.
                if (stored.equals(prefix)) {
                    Log.i(tag, StringDecryptor.decryptString(new byte[]{}, 9));
                    return;
                }

                byte[] data = readFile(target);
                if (data == null) {
                    Log.e(tag, ByteCodec.decode(new byte[]{}, 75));
                    return;
                }

                // getValue yields the unsigned 32-bit CRC as a long. After formatting, it must
                // equal the name prefix, so any change to the content or the name prefix stops the
                // import.
                CRC32 crc = new CRC32();
                crc.update(data);
                String expect = String.format(StringDecryptor.decryptString(new byte[]{}, 119), crc.getValue());

                if (!prefix.equals(expect)) {
                    Log.e(tag, StringDecryptor.decryptString(new byte[]{}, 94));
                    return;
                }

                Map<String, String> map = parseConfig(data);
                // Nothing is written when parseConfig returns null or an empty map. Otherwise the
                // checksum and every pair go into a single commit.
                if (map != null && map.size() > 0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(StringDecryptor.decryptString(new byte[]{}, 85) + packageName, expect);
                    for (Map.Entry<String, String> e : map.entrySet()) {
                        editor.putString(e.getKey(), e.getValue());
                    }
                    boolean ok = editor.commit();
                    if (!ok) {
                        Log.e(tag, StringDecryptor.decryptString(new byte[]{}, 189));
                    }
                }
            } catch (Exception ex) {
                // Parse, format and preference errors are logged and swallowed, so isAvailable
                // still returns true and get reads whatever the store holds.
                Log.e(tag, ByteCodec.decode(new byte[]{}, 117), ex);
            }
        }

        @Override
        public String get(String key) {
            SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 149), 0);
            // The map is fetched once, so later changes to the store are not seen by this
            // instance.
            if (values == null) {
                values = prefs.getAll();
            }
            Object val = values.get(key);
            if (val == null) {
                return "";
            }
            // Non-String entries such as ints or booleans give "" just like missing keys, so
            // resolveValue moves on to the file source.
            if (val instanceof String) {
                return (String) val;
            }
            return "";
        }

        @Override
        public boolean isAvailable() {
            importFromFile();
            // Reports available even when no file was found, so get is always tried for this
            // source.
            return true;
        }
    }

    /**
     * Loads a JSON config file, found at a path built from a fixed string plus the package name,
     * into a map on the first get.
     */
    public class FileConfigSource extends BaseConfigSource implements ConfigSource {
        private Map<String, String> cache;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        private void loadFromFile() {
            if (cache != null) {
                return;
            }

            // The cache is created before reading, so a missing or unreadable file leaves an empty
            // map that is never reloaded, and get then returns "" for every key.
            cache = new HashMap<>();
            File f = new File(StringDecryptor.decryptString(new byte[]{}, 10) + packageName);
            byte[] data = readFile(f);
            if (data == null) {
                Log.e(tag, StringDecryptor.decryptString(new byte[]{}, 80));
                return;
            }

            try {
                Map<String, String> parsed = parseConfig(data);
                if (parsed != null) {
                    cache.putAll(parsed);
                }
            } catch (Exception ex) {
                // If parseConfig throws, putAll never runs and the cache stays empty.
                ex.printStackTrace();
            }
        }

        @Override
        public String get(String key) {
            loadFromFile();
            String val = cache.get(key);
            // A missing key (null) and an empty value both come back as "".
            return TextUtils.isEmpty(val) ? "" : val;
        }

        @Override
        public boolean isAvailable() {
            // Once loadFromFile has run, cache is non-null and the file check is skipped.
            return cache != null || new File(ByteCodec.decode(new byte[]{}, 55) + packageName).exists();
        }
    }

    /**
     * Holds the package name that both sources use to build file names and preference keys.
     */
    public abstract class BaseConfigSource implements ConfigSource {
       public String packageName;

        public BaseConfigSource(String name) {
            this.packageName = name;
        }
    }

    /**
     * resolveValue calls isAvailable before get on each source. Both implementations return ""
     * from get rather than null.
     */
    public interface ConfigSource {
        String get(String key);
        boolean isAvailable();
    }

    private static ConfigManager instance;

    private ConfigManager() {
    }

    /**
     * The second check inside the class lock stops two racing threads from each constructing an
     * instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultVal) {
        byte[] seed = new byte[]{};
        // Uses a fixed package string from ByteCodec, not the app's own package; the
        // three-argument form with null gives the app's package.
        String pkg = ByteCodec.decode(seed, 231);
        return getString(key, defaultVal, pkg);
    }

    /**
     * Synchronized because packageConfigs and each source's lazy fields are filled on first use
     * without locks of their own.
     */
    public synchronized String getString(String key, String defaultVal, String packageName) {
        if (context == null) {
            Log.e(tag, ByteCodec.decode(new byte[]{}, 227));
            return defaultVal;
        }

        if (TextUtils.isEmpty(key)) {
            Log.e(tag, StringDecryptor.decryptString(new byte[]{}, 174));
            return defaultVal;
        }

        if (packageName == null) {
            // Only null is replaced; an empty string is used as the package name as is.
            packageName = context.getPackageName();
        }

        if (packageConfigs == null) {
            packageConfigs = new HashMap<>();
        }
        Log.d(tag, ByteCodec.decode(new byte[]{}, 249) + packageConfigs.size());

        List<ConfigSource> sources = packageConfigs.get(packageName);
        if (sources == null) {
            sources = new ArrayList<>();
            sources.add(new PreferencesConfigSource(packageName));
            sources.add(new FileConfigSource(packageName));
            packageConfigs.put(packageName, sources);
        }

        String result = resolveValue(key, sources);
        // When every source gives an empty value, the caller's default is returned, so a stored
        // empty string can't override it.
        if (TextUtils.isEmpty(result) || "".equals(result)) {
            return defaultVal;
        }
        return result;
    }

    public void init(Context ctx) {
        if (ctx == null) {
            Log.e(tag, StringDecryptor.decryptString(new byte[]{}, 139));
            return;
        }
        // Keeps the application context rather than ctx itself, so an Activity passed in isn't
        // held by the singleton. A later init replaces the context, but the cached sources are
        // kept.
        this.context = ctx.getApplicationContext();
    }

    private Map<String, String> parseConfig(byte[] data) throws UnsupportedEncodingException, JSONException {
        // Decodes the bytes with a charset name from ByteCodec and trims them before parsing. An
        // unknown charset throws UnsupportedEncodingException and bad JSON throws JSONException,
        // both to the caller.
        JSONObject root = new JSONObject(new String(data, ByteCodec.decode(new byte[]{}, 47)).trim());
        if (!root.has(ByteCodec.decode(new byte[]{}, 183))) {
            return null;
        }
        // getJSONArray throws if the value under this name is missing or not an array.
        JSONArray arr = root.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 232));
        Map<String, String> out = new HashMap<>();
        // A missing field in any element throws and discards the whole map. Pairs with an empty
        // key or value are skipped, and a repeated key keeps its last value.
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            String key = obj.getString(ByteCodec.decode(new byte[]{}, 151));
            String val = obj.getString(StringDecryptor.decryptString(new byte[]{}, 88));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                out.put(key, val);
            }
        }
        return out;
    }

    /**
     * Returns the whole file, or logs the error and returns null for a missing or unreadable file.
     * The finally block closes whichever streams were opened, on every path.
     */
    private byte[] readFile(File file) {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(file);
            byte[] chunk = new byte[1024];
            baos = new ByteArrayOutputStream(1024);
            int read;
            while ((read = fis.read(chunk)) != -1) {
                baos.write(chunk, 0, read);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(tag, StringDecryptor.decryptString(new byte[]{}, 16), e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Walks the sources in list order and stops at the first non-empty value. For example,
     * preferences returning "" and the file returning "x" gives "x". A source that isn't available
     * is skipped without calling get.
     */
    private String resolveValue(String key, List<ConfigSource> sources) {
        String result = null;
        for (ConfigSource src : sources) {
            if (src.isAvailable()) {
                result = src.get(key);
                if (!TextUtils.isEmpty(result)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    /**
     * Static pass-throughs that give other code the instance's context, its tag, and its private
     * readFile and parseConfig.
     */
    public static Context getContext(ConfigManager config) {
        return config.context;
    }

    public static String getTag() {
        return tag;
    }

    public static byte[] readFile(ConfigManager configManager, File file) {
        return configManager.readFile(file);
    }

    public static Map parseConfig(ConfigManager configManager, byte[] data) throws UnsupportedEncodingException, JSONException {
        return configManager.parseConfig(data);
    }
}
