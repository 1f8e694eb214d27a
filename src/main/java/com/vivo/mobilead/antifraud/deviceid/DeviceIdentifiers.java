/*
 * Keeps a device identifier in several independent stores: some sources use SharedPreferences and
 * some use files under external storage, and all are reached through the IdSource interface. init
 * builds the six sources from an app key and secret. saveAll writes one value into the prefixed
 * and external-file sources. getCombinedId, getPrefixedId, getExternalId and fillInfo read values
 * back. Every source extends BaseIdSource, whose lock lets reads run together and makes a write
 * exclusive; a read that cannot get the lock within 50 ms yields the empty value. fillInfo calls
 * getId on each field directly, so init must have run first.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.app.ContextHolder;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.logging.StreamUtils;
import com.vivo.mobilead.antifraud.logging.StringDecoder;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DeviceIdentifiers {

    /**
     * The fallback returned by most lookups that find nothing. It is also the first entry of
     * FileIdSource.dirs.
     */
    private static String emptyValue = "";

    private static DeviceIdentifiers instance;

    private IdSource externalFileSource;
    private IdSource listSource;
    private IdSource prefixedSource;
    private IdSource constantSource;
    private IdSource fileSource;
    private IdSource packageSource;

    private DeviceIdentifiers() {

    }

    /**
     * The first caller creates the instance under the class lock, and later calls return that same
     * object. The sources stay unset until init is called.
     */
    public static DeviceIdentifiers getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentifiers.class) {
                if (instance == null) {
                    instance = new DeviceIdentifiers();
                }
            }
        }
        return instance;
    }

    /**
     * Tries the sources in list order and returns the first non-empty identifier. A source that
     * throws is skipped, and if no source yields a value the empty value is returned.
     */
    private static String firstNonEmpty(List<IdSource> globalSourceList) {

        for (IdSource source : globalSourceList) {

            try {
                String id = source.getId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            } catch (Throwable ignored) {
            }
        }

        return emptyValue;
    }

    /**
     * Every field is read through getId, so a source whose write lock is held longer than the
     * timeout contributes the empty value. The combined id is then computed again from the
     * prefixed, package and constant sources.
     */
    public final void fillInfo(DeviceInfo info) {
        info.setPrefixedId(prefixedSource.getId());
        info.setExternalId(externalFileSource.getId());
        info.setConstantId(constantSource.getId());
        info.setListId(listSource.getId());
        info.setPackageId(packageSource.getId());
        info.setFileId(fileSource.getId());
        info.setCombinedId(getCombinedId());
    }

    /**
     * Only two sources receive the value. Each one goes through its own setId, so an empty value
     * is ignored, and the external-file source stores a wrapped form rather than the raw value.
     */
    public final void saveAll(String value) {
        if (prefixedSource != null) {
            prefixedSource.setId(value);
        }

        if (externalFileSource != null) {
            externalFileSource.setId(value);
        }

    }

    /**
     * appSecret feeds the prefixed and external-file sources, and appKey is the file-name suffix
     * for the external-file and file sources. The constructors run in this order and any exception
     * is swallowed, so a failure partway keeps the new earlier sources and leaves the later fields
     * as they were before, which is null on the first call.
     */
    public final synchronized void init(String appKey, String appSecret) {
        try {
            prefixedSource = new PrefixedIdSource(appSecret);
            externalFileSource = new ExternalFileIdSource(appSecret, appKey);
            constantSource = new EmptyIdSource();
            listSource = new ListIdSource();
            packageSource = new PackageIdSource();
            fileSource = new FileIdSource(appKey);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the empty value instead of null when init has not set the source.
     */
    public final synchronized String getExternalId() {
        if (externalFileSource == null) {
            return emptyValue;
        }
        return externalFileSource.getId();
    }

    /**
     * Priority is prefixed, then package, then constant, and the first non-empty id wins. For
     * example, if the prefixed source gives "" and the package source gives "abc", the result is
     * "abc" and the constant source is never read. Exceptions need no catch here because
     * BaseIdSource.getId already converts them to the empty value.
     */
    public final synchronized String getCombinedId() {
        List<IdSource> globalSourceList = new ArrayList<IdSource>();
        if (prefixedSource != null) {
            globalSourceList.add(prefixedSource);
        }
        if (packageSource != null) {
            globalSourceList.add(packageSource);
        }
        if (constantSource != null) {
            globalSourceList.add(constantSource);
        }
        for (IdSource source : globalSourceList) {
            String id = source.getId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return emptyValue;
    }

    public final synchronized String getPrefixedId() {
        if (prefixedSource == null) {
            return emptyValue;
        }
        return prefixedSource.getId();
    }

    /**
     * Stores its value in a SharedPreferences file whose name and key are decoded once, when the
     * class loads.
     */
    public static final class ConstantIdSource extends PreferenceSource {

        private static final String prefName = StringDecoder
                .decode(StringDecryptor.decryptString(new byte[]{}, 76));

        private static final String prefKey = StringDecoder
                .decode(ByteCodec.decode(new byte[]{}, 93));

        @Override
        public final String getPrefName() {
            return prefName;
        }

        @Override
        public final String getPrefKey() {
            return prefKey;
        }
    }

    /**
     * Works like ConstantIdSource, except that the file name and key are decoded again on every
     * call instead of being cached.
     */
    public static final class EmptyIdSource extends PreferenceSource {
        @Override
        public final String getPrefName() {
            return StringDecoder
                    .decode(ByteCodec.decode(new byte[]{}, 228));
        }

        @Override
        public final String getPrefKey() {
            return StringDecoder
                    .decode(StringDecryptor.decryptString(new byte[]{}, 84));
        }

    }

    /**
     * Reads and writes a single file, whose path is the decoded constant taken relative to the
     * external storage root.
     */
    public static final class ListIdSource extends ExternalFileSource {

        private List<String> paths;

        private static final String prefName = StringDecoder
                .decode(StringDecryptor.decryptString(new byte[]{}, 57));

        public ListIdSource() {
            super();
            paths = new ArrayList<String>();
            paths.add(prefName);
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }
    }

    /**
     * The preference file name is a hash of the package name plus a decoded suffix, and the same
     * hash also serves as the key. Without a context the name is null, so PreferenceSource skips
     * both reading and writing.
     */
    public static final class PackageIdSource extends PreferenceSource {

        private static final String suffix = StringDecoder
                .decode(ByteCodec.decode(new byte[]{}, 82));

        @Override
        public final String getPrefName() {
            Context context = ContextHolder.context;
            if (context == null) {
                return null;
            }

            return StreamUtils
                    .hash(context.getPackageName() + suffix);
        }

        @Override
        public final String getPrefKey() {
            return getPrefName();
        }

        /**
         * A null or empty stored value becomes the empty value, so SMSDK.xx6 is only called with a
         * non-empty stored string and the preference name.
         */
        @Override
        public final String readId() {
            String storedId = super.readId();
            if (TextUtils.isEmpty(storedId)) {
                return emptyValue;
            }

            return SMSDK
                    .xx6(storedId, getPrefName());
        }
    }

    /**
     * Builds one candidate path for each entry of dirs, in that order, and the file name is the
     * decoded prefix plus the appKey suffix. Reads return the first path that exists, so the order
     * of dirs sets the priority, while writes go to every missing path.
     */
    public static final class FileIdSource extends ExternalFileSource {

        private static final String prefName = StringDecoder
                .decode(ByteCodec.decode(new byte[]{}, 38));

        private static final String[] dirs = new String[]{emptyValue,
                StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 243)),
                StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 213)),
                StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 149)),
                StringDecoder.decode(StringDecryptor.decryptString(new byte[]{}, 76))
        };

        private String fileName;
        private List<String> paths;

        public FileIdSource(String suffix) {
            super();

            fileName = prefName + suffix;
            paths = new ArrayList<String>();

            for (String dir : dirs) {
                paths.add(dir + File.separator + fileName);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }

        /**
         * Same conversion as PackageIdSource, but SMSDK.xx6 receives the file name instead of a
         * preference name.
         */
        @Override
        public final String readId() {
            String storedId = super.readId();
            if (TextUtils.isEmpty(storedId)) {
                return emptyValue;
            }

            return SMSDK.xx6(storedId, fileName);
        }
    }

    /**
     * The preference file name and key are both a hash of the secret, a decoded separator and the
     * package name. If there is no context or hashing throws, prefixedId stays null, and
     * PreferenceSource then returns null on read and skips writes.
     */
    public static final class PrefixedIdSource extends PreferenceSource {

        private String prefixedId;

        public PrefixedIdSource(String prefix) {
            super();

            Context context = ContextHolder.context;
            if (context == null) {
                return;
            }
            try {
                prefixedId = StreamUtils
                        .hash(prefix
                                + StringDecryptor.decryptString(new byte[]{}, 152)
                                + context.getPackageName());
            } catch (Exception ignored) {
            }
        }

        @Override
        public final String getPrefName() {
            return prefixedId;
        }

        @Override
        public final String getPrefKey() {
            return prefixedId;
        }

    }

    /**
     * baseDir keeps the secret and is used only when writing, as a prefix of the stored text. The
     * candidate paths are built with one entry for each element of baseDirs.
     */
    public static final class ExternalFileIdSource extends ExternalFileSource {

        private List<String> paths;

        private String baseDir;

        private static final String prefName = StringDecoder
                .decode(ByteCodec.decode(new byte[]{}, 1));

        private static final String[] baseDirs = {};

        public ExternalFileIdSource(String prefix, String suffix) {
            super();
            baseDir = prefix;
            String fileName = prefName + suffix;
            paths = new ArrayList<String>();

            for (int i = 0; i < baseDirs.length; i++) {
                paths.add(baseDirs[i] + File.separator + fileName);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }

        /**
         * The text stored is baseDir, a decoded separator and the value, encoded by
         * StreamUtils.encode and then passed to BaseIdSource.setId for locking. readId is not
         * overridden, so getId returns this encoded text rather than the raw value. An IOException
         * from encode drops the write.
         */
        @Override
        public final void setId(String value) {
            try {
                super.setId(StreamUtils.encode((baseDir
                        + ByteCodec.decode(new byte[]{}, 94)
                        + value).getBytes()));
            } catch (IOException e) {
            }
        }

    }

    /**
     * Persists the value as plain files under the external storage root, and subclasses supply the
     * relative paths.
     */
    public static abstract class ExternalFileSource extends BaseIdSource {
        protected ExternalFileSource() {
        }

        private static String getStorageRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public abstract List<String> getFilePaths();

        /**
         * Returns without writing when StreamUtils.isAllowed rejects a decoded name, or when the
         * option's denied-key set contains a decoded key. Any exception from the checks or the
         * loop is swallowed.
         */
        @Override
        public final void writeValue(String value) {
            try {
                if (!StreamUtils
                        .isAllowed(StringDecryptor.decryptString(new byte[]{}, 56))) {
                    return;
                }

                Set<String> deniedSet = VivoAntiFraud.option.getDeniedKeys();
                if (deniedSet != null && deniedSet.contains(StringDecoder
                        .decode(ByteCodec.decode(new byte[]{}, 35)))) {
                    return;
                }

                List<String> paths = getFilePaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }

                String prefix = Environment.getExternalStorageDirectory().getAbsolutePath();

                for (String path : paths) {
                    File file = new File(prefix + File.separator + path);
                    // 单个路径失败时继续下一个
                    try {
                        // Files that already exist are left untouched, so a value written once is
                        // never replaced by this method.
                        if (file.exists()) {
                            continue;
                        }

                        // The value goes to a sibling file named with a decoded suffix. Only after
                        // its writer has closed is that file renamed onto the target, so the
                        // target name never holds a half-written value.
                        file.getParentFile().mkdirs();
                        String tempPath = file.getPath() + ByteCodec.decode(new byte[]{}, 105);
                        File tmpfile = new File(tempPath);

                        FileWriter writer = null;
                        try {
                            // An invalid value throws before any file is opened. The per-path
                            // handler catches it, so every path is skipped the same way.
                            if (StringDecoder.isInvalid(value)) {
                                throw new IOException(ByteCodec
                                        .decode(new byte[]{106, 3, 111, 10, 42, 69, 55, 23, 117, 12,
                                                120, 29, 110, 78, 43, 70, 54, 66, 59,}, 12));
                            }

                            writer = new FileWriter(tmpfile);
                            writer.write(value);
                        } finally {
                            if (writer != null) {
                                writer.close();
                            }
                        }
                        tmpfile.renameTo(file);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Returns null when isAllowed rejects the name or no paths exist. It returns the empty
         * value when the key is denied, no file exists or an exception escapes, and otherwise the
         * contents of the first existing path. The callers in this class treat null and empty
         * alike through TextUtils.isEmpty.
         */
        @Override
        public String readId() {
            try {
                if (!StreamUtils
                        .isAllowed(ByteCodec.decode(new byte[]{107, 5, 97, 19, 124, 21, 113, 95, 47, 74,
                                56, 85, 60, 79, 60, 85, 58, 84, 122, 40, 109, 44, 104, 55,
                                114, 42, 126, 59, 105, 39, 102, 42, 117, 38, 114, 61, 111,
                                46, 105, 44,}, 10))) {
                    return null;
                }

                Set<String> deniedSet = VivoAntiFraud.option.getDeniedKeys();
                if (deniedSet != null
                        && deniedSet
                        .contains(StringDecoder.decode(ByteCodec.decode(new byte[]{}, 59)))) {
                    return emptyValue;
                }

                List<String> paths = getFilePaths();
                if (paths != null && paths.size() != 0) {
                    File file = null;
                    String value = emptyValue;
                    String prefix = Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                    for (String path : paths) {
                        // A path that throws is skipped and the next one is tried. The loop stops
                        // at the first existing file even if that file is empty.
                        try {
                            file = new File(prefix + File.separator + path);
                            if (file.exists()) {
                                value = StreamUtils
                                        .readFile(file);
                                break;
                            }
                        } catch (Exception e1) {
                        }
                    }
                    return value;
                }
                return null;
            } catch (Exception e) {
            }
            return emptyValue;
        }
    }

    /**
     * Stores the value under getPrefKey in the private SharedPreferences file named by
     * getPrefName.
     */
    public static abstract class PreferenceSource extends BaseIdSource {

        protected PreferenceSource() {
        }

        /**
         * Returns null when ContextHolder.context has not been set, which turns both reading and
         * writing into no-ops.
         */
        private static SharedPreferences getPrefs(String prefName) {
            Context context = ContextHolder.context;
            if (context == null) {
                return null;
            }
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }

        public abstract String getPrefName();

        public abstract String getPrefKey();

        /**
         * Skips the write when the name or key is empty or there is no context. apply updates the
         * in-memory preferences at once and writes them to disk in the background.
         */
        @Override
        public final void writeValue(String value) {
            try {
                String prefName = getPrefName();
                String prefKey = getPrefKey();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(prefKey)) {
                    return;
                }

                SharedPreferences prefs = getPrefs(prefName);
                if (prefs == null) {
                    return;
                }
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString(prefKey, value);
                ed.apply();
            } catch (Exception e) {
            }
        }

        /**
         * Returns null when the name, key or context is missing, and the empty value when the key
         * is absent or reading throws.
         */
        @Override
        public String readId() {
            try {
                String prefName = getPrefName();
                String prefKey = getPrefKey();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(prefKey)) {
                    return null;
                }

                SharedPreferences prefs = getPrefs(prefName);
                if (prefs == null) {
                    return null;
                }
                return prefs.getString(prefKey, emptyValue);
            } catch (Exception e) {
                return emptyValue;
            }
        }
    }

    /**
     * Gives each source its own fair ReentrantReadWriteLock, so getId calls can run together while
     * setId runs alone.
     */
    public static abstract class BaseIdSource implements IdSource {

        private ReadWriteLock lock;

        protected BaseIdSource() {
            lock = new ReentrantReadWriteLock(true);
        }

        public abstract void writeValue(String value);

        public abstract String readId();

        /**
         * 尝试获取设备信息
         */
        @Override
        public final String getId() {
            try {
                // Waits at most 50 ms for the read lock. A timeout, an interruption or an
                // exception from readId all return the empty value instead of blocking.
                if (lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        return readId();
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            } catch (Exception e) {
            }
            return emptyValue;
        }

        /**
         * 尝试保存设备信息
         */
        @Override
        public void setId(String value) {
            // A null or empty value is ignored, so setId never clears a stored identifier. The
            // write lock is taken without a timeout, so a writer waits until current readers
            // finish.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            try {
                lock.writeLock().lock();
                writeValue(value);
            } catch (Exception e) {
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    /**
     * The common contract used by DeviceIdentifiers: getId reads the stored identifier and setId
     * stores one.
     */
    public interface IdSource {
        String getId();

        void setId(String value);
    }

}
