/*
 * Keeps an in-memory index of cached download files, keyed by a hash of each download key, and
 * mirrors every change as a line appended to an index file in the app cache directory. init loads
 * that file into the map, creates the cache directory and runs eviction. addToCache then moves a
 * finished temp file into the cache folder and records it, while isCached and validateFile check a
 * file's size before it is reused. Every caller of the map- and index-changing helpers holds the
 * one static lock. Eviction first drops entries older than maxAge whose files it can delete, then
 * deletes files in insertion order until the total fits maxSize.
 */
package com.vivo.mobilead.download.task;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.HashUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 记录和处理文件的缓存信息，同时也检测缓存文件的状态
 */
public class FileCacheManager {

    /**
     * Zero-length array used only as the monitor shared by init and addToCache.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Created eagerly; the constructor is private, so this is the only instance.
     */
    private static FileCacheManager instance = new FileCacheManager();
    /**
     * Keys are HashUtils hashes of download keys. LinkedHashMap keeps insertion order, and
     * re-putting an existing key keeps its place, so size eviction removes the earliest-added keys
     * first.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();
    /**
     * In bytes; the default equals setMaxSize(3000), since 3000 * 1024 = 3,072,000.
     */
    private long maxSize = 3072000L;
    /**
     * Rebuilt on every evictExpired call from the sizes of unexpired entries.
     */
    private long totalSize;

    /**
     * 老化时间，单位为毫秒。（超出这个时间的旧缓存将被删除）此处默认为三天
     */
    private long maxAge = 3 * 24 * 60 * 60 * 1000;

    private FileCacheManager() {
        Collections.synchronizedMap(entries);
    }

    public static FileCacheManager getInstance() {
        return instance;
    }

    /**
     * Fields are matched by position: status, fileName, key, size, timestamp. Empty fields are
     * skipped and extra fields are ignored. An unparsable number leaves the field at 0, which
     * isValidEntry later rejects.
     */
    private CacheEntry parseEntry(String line) {
        String[] fields = line.split(StringDecryptor.decryptString(new byte[]{}, 118));
        CacheEntry cacheEntry = null;
        if (fields != null) {
            cacheEntry = new CacheEntry();
            for (int i = 0; i < fields.length; i++) {
                String content = fields[i];
                if (!TextUtils.isEmpty(content)) {
                    switch (i) {
                        case 0:
                            cacheEntry.status = content;
                            break;
                        case 1:
                            cacheEntry.fileName = content;
                            break;
                        case 2:
                            cacheEntry.key = content;
                            break;
                        case 3:
                            try {
                                cacheEntry.size = Long.parseLong(content);
                                break;
                            } catch (Exception e) {
                                break;
                            }
                        case 4:
                            try {
                                cacheEntry.timestamp = Long.parseLong(content);
                                break;
                            } catch (Exception e) {
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
        return cacheEntry;
    }

    /**
     * 对最大可缓存的文件大小进行设定
     *
     * @param maxSize 最大缓存限制
     */
    public void setMaxSize(int maxSize) {
        // A negative value becomes 1 KB, but zero is accepted and gives a 0-byte limit. For
        // example, setMaxSize(2048) stores 2,097,152 bytes.
        if (maxSize < 0) {
            maxSize = 1;
        }
        this.maxSize = 1024L * maxSize;
    }

    /**
     * 对缓存的时间进行设定，单位为分钟，默认为 3 天
     *
     * @param maxAge 缓存老化时间
     */
    public void setMaxAge(int maxAge) {
        // Non-positive input becomes one minute. 4320 minutes gives 4320 * 60 * 1000 = 259,200,000
        // ms, the same as the three-day default.
        if (maxAge <= 0) {
            maxAge = 1;
        }
        this.maxAge = maxAge * 60 * 1000L;
    }

    /**
     * 对最大并发的缓存数量进行设定
     *
     * @param max 最大并发数量，限制在 1 到 50 之间
     */
    public void setMaxConcurrentDownloads(int max) {
        // Clamped to 1..50, so 0 becomes 1 and 80 becomes 50.
        if (max < 1) {
            max = 1;
        }

        if (max > 50) {
            max = 50;
        }

        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(max);
    }

    /**
     * 添加文件缓存
     *
     * @param key 缓存文件的key
     * @return 添加缓存是否成功
     */
    public boolean addToCache(Context context, String key, long size) {
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (size <= 0) {
            return false;
        }

        // The encoded name locates the file on disk, and the hash is the map and index key.
        String fileName = DownloadUtils.encodeFileName(key);
        String md5Key = HashUtils.hash(key);

        // Built before taking the lock, so its timestamp is the call time. Its status is set later
        // in updateEntry.
        CacheEntry cacheEntry = createEntry(fileName, md5Key, size);
        String status = "";
        synchronized (lock) {
            // Evicting first means an expired record for this key is already gone, so it follows
            // the new-entry path.
            evictExpired(context);

            CacheEntry existEntry = entries.get(md5Key);
            if (existEntry != null) {
                // A size within tolerance counts as the same file: nothing is renamed, and only
                // the record is refreshed. For example, recorded 1000 and new 1009 match, but 1010
                // does not.
                if (isWithinTolerance(existEntry.size, size)) {
                    status = ByteCodec.decode(new byte[]{}, 224);
                } else {
                    // For a different size, the old record is marked with a decoded status, its
                    // file is deleted and the mark is appended, and only then is the temp file
                    // moved into place.
                    existEntry.status = StringDecryptor.decryptString(new byte[]{}, 247);
                    existEntry.timestamp = System.currentTimeMillis();
                    deleteCacheFile(context, fileName);

                    saveEntry(context, existEntry);
                    if (renameCacheFile(context, key)) {
                        status = ByteCodec.decode(new byte[]{}, 255);
                    } else {
                        return false;
                    }
                }
            } else {
                if (renameCacheFile(context, key)) {
                    status = ByteCodec.decode(new byte[]{}, 255);
                } else {
                    return false;
                }
            }

            // Replaces the map value under the same hash key, which keeps its original eviction
            // position, and appends the new record.
            updateEntry(cacheEntry, status, md5Key, context);
        }
        return true;
    }

    /**
     * 是否已经缓存过
     *
     * @param key 缓存文件的key
     * @return 是否已经缓存过
     */
    public boolean isCached(Context context, String key, long size) {
        // Reads the map without the lock. Both the recorded size and the real file size from
        // DownloadUtils must match the expected size.
        String md5Key = HashUtils.hash(key);
        CacheEntry cacheEntry = entries.get(md5Key);
        if (cacheEntry != null && isWithinTolerance(cacheEntry.size, size)) {
            return DownloadUtils.isFileSizeMatch(context, key, size);
        }
        return false;
    }

    /**
     * An incomplete file is deleted through DownloadUtils, but its index entry is left in place.
     */
    public boolean validateFile(Context context, String key, long contentLength) {
        boolean success = DownloadUtils.isFileComplete(context, key, contentLength);

        if (!success) {
            DownloadUtils.deleteFile(key);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 当前资料和新的要添加的资料是不是同一个资料
     */
    private boolean isWithinTolerance(long size1, long size2) {
        // Both bounds are strict, so the sizes must differ by less than 10 bytes either way.
        long tolerance = 10;
        return size1 > size2 - tolerance && size1 < size2 + tolerance;
    }

    /**
     * 初始化，下载列表生成，入资料库
     */
    public void init(Context context) {
        // Resets concurrency to 10, so setMaxConcurrentDownloads only lasts if it is called after
        // init.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (lock) {
            // Loading must come before eviction so persisted entries are aged and counted.
            loadEntries(context, entries);
            ensureCacheDir(context);
            evictExpired(context);
        }
    }

    /**
     * 创建缓存目录
     */
    private boolean ensureCacheDir(Context context) {
        if (context == null) {
            return false;
        }

        // The path is under the internal cache directory. Before Android N it is replaced by an
        // external storage path, and if building that path throws, it stays empty and the method
        // returns false.
        String filePath = context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 212);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            filePath = "";
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + ByteCodec.decode(new byte[]{}, 126) + StringDecryptor.decryptString(new byte[]{}, 196);
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File dir = new File(filePath);

        boolean dirs = false;
        try {
            // mkdirs also returns false when the directory already exists, so false does not mean
            // the directory is missing.
            dirs = dir.mkdirs();
        } catch (Exception e) {
        }
        return dirs;
    }

    /**
     * 删除过期的缓存，超出容量时再按顺序删除旧缓存
     */
    private void evictExpired(Context context) {
        if (entries == null || entries.size() == 0) {
            return;
        }

        // An expired entry whose file cannot be deleted stays in the map but is not added to
        // totalSize.
        totalSize = 0;
        // Iterates over a copy of the keys so that removing entries inside the loop is allowed.
        for (String key : new ArrayList<>(entries.keySet())) {
            CacheEntry cacheEntry = entries.get(key);
            if (cacheEntry != null) {
                if ((System.currentTimeMillis() - cacheEntry.timestamp) > maxAge) {
                    boolean deleteCacheFile = deleteCacheFile(context, cacheEntry.fileName);
                    if (deleteCacheFile) {
                        cacheEntry.status = ByteCodec.decode(new byte[]{}, 83);
                        cacheEntry.timestamp = System.currentTimeMillis();
                        saveEntry(context, cacheEntry);
                        entries.remove(key);
                    }
                } else {
                    totalSize += cacheEntry.size;
                }
            }
        }

        int size = entries.size();
        // Runs only when over budget with at least two entries, and stops once under budget or one
        // entry remains. For example, with a 3,072,000 limit, A at 2,000,000 and B at 1,500,000
        // total 3,500,000; deleting A leaves 1,500,000 and the loop stops.
        if (totalSize > maxSize && size > 1) {
            Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CacheEntry> entry = iterator.next();
                CacheEntry value = entry.getValue();
                if (value == null) {
                    continue;
                }

                // An entry whose file cannot be deleted is skipped and stays in the map.
                boolean deleted = deleteCacheFile(context, value.fileName);
                if (deleted) {
                    iterator.remove();
                    size--;
                    value.timestamp = System.currentTimeMillis();
                    value.status = StringDecryptor.decryptString(new byte[]{}, 140);
                    saveEntry(context, value);
                    totalSize -= value.size;
                    if (totalSize <= maxSize || size == 1) {
                        break;
                    }
                }
            }
        } else {
            totalSize = 0;
        }
    }

    /**
     * 取得要入库的资料
     */
    private CacheEntry createEntry(String fileName, String key, long size) {
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.fileName = fileName;
        cacheEntry.key = key;
        cacheEntry.size = size;
        cacheEntry.timestamp = System.currentTimeMillis();
        return cacheEntry;
    }

    private boolean deleteCacheFile(Context context, String fileName) {
        // Returns false when the file is absent or deletion throws.
        String filePath = DownloadUtils.getRawFilePath(context, fileName);
        File file = new File(filePath);

        boolean deleted = false;
        try {
            deleted = file.delete();
        } catch (Exception e) {
        }

        return deleted;
    }

    /**
     * Updates the map first, then appends the record, so the two stay in step while the lock is
     * held.
     */
    private void updateEntry(CacheEntry entry, String status, String md5Key, Context context) {
        entry.status = status;
        entries.put(md5Key, entry);
        saveEntry(context, entry);
    }

    /**
     * The parameter receives the raw key; both path helpers encode it. Returns false when no temp
     * file exists or the rename fails.
     */
    private boolean renameCacheFile(Context context, String fileName) {
        boolean success = false;
        try {
            File tmpFile = new File(getCacheFilePath(context, fileName));
            String cacheFilePath = getFilePath(context, fileName);
            File file = new File(cacheFilePath);

            if (tmpFile.exists()) {
                success = tmpFile.renameTo(file);
            }
        } catch (Exception e) {
        }
        return success;
    }

    private String getFilePath(Context context, String key) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Before Android N the external storage path is used. If that throws, the internal path
        // built above is kept.
        String filePath = context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 65) + DownloadUtils.encodeFileName(key);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + ByteCodec.decode(new byte[]{}, 31) + StringDecryptor.decryptString(new byte[]{}, 72) + DownloadUtils.encodeFileName(key);
            } catch (Exception e) {
            }
        }

        return filePath;
    }

    private String getCacheFilePath(Context context, String key) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // The temp location is always the internal cache directory, whatever the SDK level.
        return context.getCacheDir() + StringDecryptor.decryptString(new byte[]{}, 42) + DownloadUtils.encodeFileName(key);
    }

    private String getIndexFilePath(@NonNull Context context) {
        // Requires a non-null context, since getCacheDir is called on it directly.
        return context.getCacheDir() + ByteCodec.decode(new byte[]{}, 143) + ByteCodec.decode(new byte[]{}, 134);
    }

    /**
     * 将缓存记录追加到索引文件
     */
    private void saveEntry(Context context, CacheEntry entry) {
        if (context == null) {
            return;
        }
        if (entry == null) {
            return;
        }

        String indexPath = getIndexFilePath(context);

        File file = new File(indexPath);

        // If the index file cannot be created, the record is dropped without any error.
        if (!createCacheFile(context)) {
            return;
        }

        // Field order matches the positions parseEntry reads, 0 through 4.
        String target = entry.status + ByteCodec.decode(new byte[]{}, 21) + entry.fileName + ByteCodec.decode(new byte[]{}, 216) + entry.key + StringDecryptor.decryptString(new byte[]{}, 135) + entry.size + StringDecryptor.decryptString(new byte[]{}, 70) + entry.timestamp;

        FileWriter fileWriter = null;
        try {
            // Opened in append mode, so older records remain. loadEntries lets the last line for a
            // key win.
            fileWriter = new FileWriter(file, true);
            fileWriter.write(target + ByteCodec.decode(new byte[]{}, 206));
        } catch (Exception e) {
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 创建索引文件
     */
    private boolean createCacheFile(Context context) {
        if (context == null) {
            return false;
        }
        String filePath = getIndexFilePath(context);
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }

        boolean newFile = false;
        try {
            newFile = file.createNewFile();
        } catch (Exception e) {
        }
        return newFile;
    }

    /**
     * 从索引文件加载缓存条目，行数过多时重建索引文件
     */
    private void loadEntries(Context context, LinkedHashMap<String, CacheEntry> entries) {
        if (context == null) {
            return;
        }
        if (entries == null) {
            return;
        }
        String indexFilePath = getIndexFilePath(context);
        File index = new File(indexFilePath);

        // With no index yet, an empty one is created and nothing is loaded.
        if (!index.exists()) {
            createCacheFile(context);
            return;
        }

        FileReader fileReader = null;
        try {
            fileReader = new FileReader(index);
            BufferedReader bufferedReader = new BufferedReader(fileReader);

            int maxLines = 500;
            int totalLine = 0;

            // Reading stops at the first empty line or at end of file, because readLine returns
            // null and isEmpty treats that as empty. Every non-empty line is counted, even if it
            // is invalid.
            while (true) {
                String line = bufferedReader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    totalLine++;
                    CacheEntry cacheEntry = parseEntry(line);
                    if (isValidEntry(cacheEntry)) {
                        // Lines are applied in order, so later records override earlier ones.
                        // Either of the two decoded statuses removes the key instead.
                        if (ByteCodec.decode(new byte[]{}, 179).equals(cacheEntry.status)
                                || ByteCodec.decode(new byte[]{}, 64).equals(cacheEntry.status)) {
                            entries.remove(cacheEntry.key);
                        } else {
                            entries.put(cacheEntry.key, cacheEntry);
                        }
                    }
                } else if (totalLine > maxLines && entries.size() > 0) {
                    // 重建索引文件，只写入当前的条目
                    boolean deleted = index.delete();
                    // Compaction runs after more than 500 lines when live entries remain: the
                    // index is deleted, recreated and refilled with one line per live entry. For
                    // example, 620 lines covering 40 keys become 40 lines. If deletion fails, the
                    // file stays as it was.
                    if (deleted) {
                        boolean cacheFileRes = createCacheFile(context);
                        if (cacheFileRes) {
                            Iterator<String> keyIterator = entries.keySet().iterator();
                            while (keyIterator.hasNext()) {
                                String cacheKey = keyIterator.next();
                                CacheEntry value = entries.get(cacheKey);
                                if (value != null) {
                                    // Each rewritten line gets this decoded status rather than the
                                    // entry's previous one.
                                    value.status = ByteCodec.decode(new byte[]{}, 226);
                                    saveEntry(context, value);
                                }
                            }
                        }
                    }
                    break;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Accepts only entries with all three strings non-empty and a positive size and timestamp,
     * which filters out malformed or partial lines.
     */
    private boolean isValidEntry(CacheEntry cacheEntry) {
        if (cacheEntry == null) {
            return false;
        }

        return !TextUtils.isEmpty(cacheEntry.status)
                && !TextUtils.isEmpty(cacheEntry.fileName)
                && !TextUtils.isEmpty(cacheEntry.key)
                && cacheEntry.size > 0
                && cacheEntry.timestamp > 0;
    }
}
