/*
 * Keeps downloaded ad resources on disk in three DiskLruCache stores (images, files, videos) and
 * one plain directory whose entries are tracked by an in-memory LruCache of paths. init must run
 * first: until then every store field is null, and the methods that check for this log and return
 * a neutral value (null, false, 1, -1 or ""). Every read and write first turns the URL into a key
 * with hashKey, so the save and later lookups for one URL reach the same entry. Reads open a
 * snapshot, use value 0 and close the stream and then the snapshot in finally blocks. Writes go
 * through writeEntry, which commits an editor and flushes the store.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.bridge.AdCardListener;
import com.vivo.mobilead.util.ImageLoadTask;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Only one instance exists, created by InstanceHolder; its fields are not final and are set only
 * by initCache, so they stay null for any store whose directory or open call failed.
 */
public class ResourceCache {
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 161);
    /**
     * Directory of the type 4 store; saveToIndex and getPath build entry paths as this directory,
     * a separator and the key.
     */
    private File cacheDir;
    private DiskLruCache videoCache;
    private DiskLruCache imageCache;
    private DiskLruCache fileCache;
    /**
     * Maps a key to the absolute path of its unpacked entry; evicting a mapping deletes that path
     * on disk.
     */
    private LruCache<String, String> pathIndex;

    private ResourceCache() {
    }

    /**
     * Each byte is masked with 255 so negative bytes print as two digits instead of "ffffffxx",
     * and a single digit is padded with '0' so every byte gives exactly two characters; for
     * example {0x0A, (byte) 0xF3} gives "0af3".
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < bytes.length; ++i) {
                String hex = Integer.toHexString(bytes[i] & 255);
                if (hex.length() == 1) {
                    builder.append('0');
                }

                builder.append(hex);
            }

            return builder.toString();
        }
    }

    // type 1: images, 2: files, 3: videos, 4: plain directory indexed in memory
    private void initCache(int type, Context context, String dirName, int appVersion, int valueCount, long maxSize) {
        // dirName is appended with no separator, so each name passed by init has to supply its own
        // leading separator.
        String dirPath = context.getCacheDir().getAbsolutePath() + dirName;
        File dir = new File(dirPath);
        // mkdir creates only the last path level; if it fails, the second exists check skips
        // opening and the matching field stays null.
        if (!dir.exists()) {
            dir.mkdir();
        }

        if (dir.exists()) {
            try {
                if (type == 1) {
                    this.imageCache = DiskLruCache.open(dir, appVersion, valueCount, maxSize);
                } else if (type == 2) {
                    this.fileCache = DiskLruCache.open(dir, appVersion, valueCount, maxSize);
                } else if (type == 3) {
                    this.videoCache = DiskLruCache.open(dir, appVersion, valueCount, maxSize);
                } else if (type == 4) {
                    this.cacheDir = dir;
                    // maxSize is cast to int and sizeOf is not overridden, so the capacity counts
                    // entries, not bytes: 50 entries as called from init.
                    this.pathIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            VADLog.e(ResourceCache.TAG, key + StringDecryptor.decryptString(new byte[]{}, 222) + oldValue + ByteCodec.decode(new byte[]{}, 94) + newValue);
                            // entryRemoved also runs when put replaces a value or when an entry is
                            // removed; only capacity evictions delete the old path.
                            if (evicted) {
                                FileUtils2.deleteAsync(oldValue);
                            }

                        }
                    };
                    // Files already on disk are indexed under their own names, which match hashKey
                    // output when saveToIndex created them, so entries survive a restart; with
                    // more than 50 files, puts in this loop evict and delete the earliest-indexed
                    // ones.
                    File[] files = dir.listFiles();
                    int count = files.length;

                    for (int i = 0; i < count; ++i) {
                        File file = files[i];
                        this.pathIndex.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 229) + e.getMessage());
            } catch (Exception e) {
                VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 162) + e.getMessage());
            }

        }
    }

    /**
     * The holder class is initialized on first use, and JVM class initialization runs only once,
     * so callers on any thread share the one instance.
     */
    public static ResourceCache getInstance() {
        return ResourceCache.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final ResourceCache instance = new ResourceCache();

        public static ResourceCache getInstance() {
            return instance;
        }
    }

    /**
     * Reads only the image header, with inJustDecodeBounds, to pick a downscale factor for
     * loadSampledBitmap; an empty URL, both sizes zero, no image store, a missing entry, a failure
     * or a ratio of 1 or less all give 1.
     */
    public int getSampleSize(String url, float reqWidth, float reqHeight) {
        if (!TextUtils.isEmpty(url) && (reqWidth != 0.0F || reqHeight != 0.0F)) {
            if (this.imageCache == null) {
                VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 3));
                return 1;
            } else {
                DiskLruCache.Snapshot snapshot = null;
                InputStream input = null;

                try {
                    String key = this.hashKey(url);
                    snapshot = this.imageCache.get(key);
                    if (snapshot != null) {
                        input = snapshot.getInputStream(0);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(input, null, options);
                        int widthRatio;
                        // A zero request in one dimension sets that ratio to 1, and the min then
                        // caps the result at 1, so a factor above 1 needs both sizes non-zero.
                        if (reqWidth != 0.0F) {
                            widthRatio = (int) Math.floor(options.outWidth / reqWidth);
                        } else {
                            widthRatio = 1;
                        }

                        int heightRatio;
                        if (reqHeight != 0.0F) {
                            heightRatio = (int) Math.floor(options.outHeight / reqHeight);
                        } else {
                            heightRatio = 1;
                        }

                        // The smaller ratio keeps the decoded image at least as large as requested
                        // on both axes; a 1080x720 image with a 300x300 request gives floor(3.6)=3
                        // and floor(2.4)=2, so 2.
                        int sampleSize = Math.min(widthRatio, heightRatio);
                        if (sampleSize > 1) {
                            return sampleSize;
                        }
                    }
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 152) + e.getMessage());
                } finally {
                    // The entry stream is closed before its snapshot, the same order used by every
                    // other reader here.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception e) {
                            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 75) + e.getMessage());
                        }
                    }

                    if (snapshot != null) {
                        try {
                            snapshot.close();
                        } catch (Exception e) {
                            VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 10) + e.getMessage());
                        }
                    }

                }

                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Decodes the whole cached image at full size; null for an empty URL, no store, a missing
     * entry, a caught exception or data BitmapFactory cannot decode.
     */
    public Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else if (this.imageCache == null) {
            VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 194));
            return null;
        } else {
            DiskLruCache.Snapshot snapshot = null;
            Bitmap bitmap = null;
            InputStream input = null;

            try {
                String key = this.hashKey(url);
                snapshot = this.imageCache.get(key);
                if (snapshot != null) {
                    input = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(input);
                }
            } catch (Exception e) {
                VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 26) + e.getMessage());
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 1) + e.getMessage());
                    }
                }

                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 98) + e.getMessage());
                    }
                }

            }

            return bitmap;
        }
    }

    /**
     * A sample size above 1, such as the value from getSampleSize, decodes a subsampled bitmap; 1
     * or less decodes full size exactly like loadBitmap.
     */
    public Bitmap loadSampledBitmap(String url, int inSampleSize) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else if (this.imageCache == null) {
            VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 166));
            return null;
        } else {
            DiskLruCache.Snapshot snapshot = null;
            Bitmap bitmap = null;
            InputStream input = null;

            try {
                String key = this.hashKey(url);
                snapshot = this.imageCache.get(key);
                BitmapFactory.Options options;
                if (snapshot != null) {
                    if (inSampleSize > 1) {
                        input = snapshot.getInputStream(0);
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = inSampleSize;
                        bitmap = BitmapFactory.decodeStream(input, null, options);
                    } else {
                        input = snapshot.getInputStream(0);
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                }
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 200) + e.getMessage());
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 189) + e.getMessage());
                    }
                }

                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 234) + e.getMessage());
                    }
                }

            }

            return bitmap;
        }
    }

    /**
     * The path is put together from the cache directory, fixed segments, the key and a fixed
     * suffix rather than read from the store, so it has to match where the file store keeps value
     * 0; "" when the entry is absent.
     */
    public String getFilePath(Context context, String url) {
        if (this.hasFile(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 249) + ByteCodec.decode(new byte[]{}, 153) + this.hashKey(url) + StringDecryptor.decryptString(new byte[]{}, 52);
            } catch (Exception e) {
                VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 244) + e.getMessage());
            }
        }

        return "";
    }

    /**
     * Keeps the input order and any duplicates and returns only URLs without an image entry; null
     * or empty input returns null, not an empty list.
     */
    public ArrayList<String> filterUncached(ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            ArrayList<String> uncached = new ArrayList<>();

            for (String url : urls) {
                if (!this.hasImage(url)) {
                    uncached.add(url);
                }
            }

            return uncached;
        } else {
            return null;
        }
    }

    /**
     * Store limits: 20971520 bytes (20 MiB) for images and 10485760 bytes (10 MiB) each for files
     * and videos, while the 50 for type 4 is an entry count. Every store holds one value per
     * entry, which is why all readers use index 0.
     */
    public void init(Context context) {
        this.initCache(1, context, StringDecryptor.decryptString(new byte[]{}, 4), 1, 1, 20971520L);
        this.initCache(2, context, ByteCodec.decode(new byte[]{}, 224), 1, 1, 10485760L);
        this.initCache(3, context, StringDecryptor.decryptString(new byte[]{}, 162), 1, 1, 10485760L);
        this.initCache(4, context, StringDecryptor.decryptString(new byte[]{}, 202), 1, 1, 50L);
    }

    /**
     * The task runs on TimerUtils when the URL is non-empty and the image store is open, or
     * whenever listener is null; otherwise the listener gets onImageLoaded(url, null) at once on
     * the calling thread.
     */
    public void loadImageAsync(String url, int loadType, AdCardListener listener) {
        if (!TextUtils.isEmpty(url) && this.imageCache != null || listener == null) {
            TimerUtils.execute(new ImageLoadTask(url, loadType, listener));
        } else {
            listener.onImageLoaded(url, null);
        }
    }

    /**
     * Existence is tested by opening and at once closing a snapshot; any exception counts as
     * absent. hashKey returns an empty key only for an empty URL.
     */
    public boolean containsEntry(DiskLruCache cache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (cache == null) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 122));
            return false;
        } else {
            DiskLruCache.Snapshot snapshot = null;

            boolean found;
            try {
                String key = this.hashKey(url);
                if (TextUtils.isEmpty(key)) {
                    found = false;
                    return found;
                }

                snapshot = cache.get(key);
                if (snapshot == null) {
                    found = false;
                    return found;
                }

                found = true;
            } catch (IOException e) {
                VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 54) + e.getMessage());
                return false;
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 255) + e.getMessage());
                return false;
            } finally {
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 227) + e.getMessage());
                    }
                }

            }

            return found;
        }
    }

    /**
     * Copies source into value 0 of the key's entry and returns true only after commit. When no
     * editor is available it returns false and leaves source open. Otherwise source is wrapped and
     * closed in the finally block, so callers must not reuse it.
     */
    public boolean writeEntry(DiskLruCache cache, String url, InputStream source) {
        if (cache == null) {
            VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 22));
            return false;
        } else {
            String key = this.hashKey(url);
            DiskLruCache.Editor editor = null;
            BufferedOutputStream output = null;
            BufferedInputStream input = null;
            boolean written = false;

            try {
                editor = cache.edit(key);
                if (editor != null) {
                    OutputStream entryStream = editor.newOutputStream(0);
                    output = new BufferedOutputStream(entryStream, 8192);
                    input = new BufferedInputStream(source, 8192);

                    int value;
                    while ((value = input.read()) != -1) {
                        output.write(value);
                    }

                    // The buffered bytes must reach the entry stream before commit publishes the
                    // entry, or its tail would be lost.
                    output.flush();
                    editor.commit();
                    written = true;
                }

                // the journal is flushed even when no editor could be obtained
                cache.flush();
            } catch (IOException e) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 0) + e.getMessage());
                // Aborting on an I/O failure discards the partly written value so no reader sees a
                // truncated entry.
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (Exception abortError) {
                        VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 170) + e.getMessage());
                    }
                }
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 86) + e.getMessage());
            } finally {
                try {
                    IoUtils.closeQuietly(output);
                    IoUtils.closeQuietly(input);
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 76) + e.getMessage());
                }

            }

            return written;
        }
    }

    /**
     * Stores source in the file store, where hasFile and getFilePath find it.
     */
    public boolean saveFile(String url, InputStream source) {
        return this.writeEntry(this.fileCache, url, source);
    }

    /**
     * Same path scheme as getFilePath but with the video store's segments; "" when hasVideo is
     * false.
     */
    public String getVideoPath(Context context, String url) {
        if (this.hasVideo(url)) {
            try {
                return context.getCacheDir().getAbsolutePath() + ByteCodec.decode(new byte[]{}, 110) + ByteCodec.decode(new byte[]{}, 135) + this.hashKey(url) + StringDecryptor.decryptString(new byte[]{}, 243);
            } catch (Exception e) {
                VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 134) + e.getMessage());
            }
        }

        return "";
    }

    /**
     * Gives the listener null at once for an empty URL or missing image store; in every other
     * case, including a null listener, the task is started.
     */
    public void loadImageAsyncOrFail(String url, int loadType, AdCardListener listener) {
        if ((TextUtils.isEmpty(url) || this.imageCache == null) && listener != null) {
            listener.onImageLoaded(url, null);
            return;
        }

        TimerUtils.execute(new ImageLoadTask(url, loadType, listener));
    }

    /**
     * Stores source in the image store that all bitmap readers use.
     */
    public boolean saveImage(String url, InputStream source) {
        return this.writeEntry(this.imageCache, url, source);
    }

    /**
     * Returns {width, height} from the header without allocating pixels; if BitmapFactory cannot
     * parse the header it leaves both outputs at -1, giving {-1, -1}.
     */
    public int[] getImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else if (this.imageCache == null) {
            VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 215));
            return null;
        } else {
            DiskLruCache.Snapshot snapshot = null;
            InputStream input = null;

            try {
                String key = this.hashKey(url);
                snapshot = this.imageCache.get(key);
                if (snapshot == null) {
                    return null;
                }

                input = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(input, null, options);
                return new int[]{options.outWidth, options.outHeight};
            } catch (Exception e) {
                VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 7) + e.getMessage());
                return null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 119) + e.getMessage());
                    }
                }

                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 213) + e.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Stores source in the video store, where hasVideo and getVideoPath find it.
     */
    public boolean saveVideo(String url, InputStream source) {
        return this.writeEntry(this.videoCache, url, source);
    }

    /**
     * Loads a whole image entry into memory with a buffer the size of the recorded value length,
     * so a typical file needs one read before -1 ends the loop; a zero-length entry reads 0 bytes
     * and yields an empty array. Any exception yields null.
     */
    public byte[] readBytes(String url) {
        DiskLruCache.Snapshot snapshot = null;
        InputStream input = null;
        ByteArrayOutputStream output = null;

        byte[] result;
        try {
            String key = this.hashKey(url);
            snapshot = this.imageCache.get(key);
            input = snapshot.getInputStream(0);
            if (input == null) {
                result = null;
                return result;
            }

            output = new ByteArrayOutputStream();
            int length = (int) snapshot.getLength(0);
            byte[] buffer = new byte[length];
            input.mark(length);

            int count;
            while ((count = input.read(buffer, 0, length)) > 0) {
                output.write(buffer, 0, count);
            }

            output.flush();
            result = output.toByteArray();
            return result;
        } catch (Exception e) {
            VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 113) + e.getMessage());
            result = null;
        } finally {
            // The snapshot is released first, then the output and input streams are closed.
            DiskLruCache.closeSnapshot(snapshot);
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 88) + e.getMessage());
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecryptor.decryptString(new byte[]{}, 61) + e.getMessage());
                }
            }

        }

        return result;
    }

    /**
     * Reports the size as whatever available() gives for a freshly opened entry stream; -1 for an
     * empty URL, no store, a missing entry or an exception.
     */
    public int getEntrySize(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        } else {
            DiskLruCache.Snapshot snapshot = null;
            InputStream input = null;

            try {
                if (this.imageCache == null) {
                    return -1;
                }

                String key = this.hashKey(url);
                snapshot = this.imageCache.get(key);
                if (snapshot == null) {
                    return -1;
                }

                input = snapshot.getInputStream(0);
                if (input == null) {
                    return -1;
                }

                return input.available();
            } catch (Exception e) {
                VADLog.w(TAG, StringDecryptor.decryptString(new byte[]{}, 42) + e.getMessage());
            } finally {
                try {
                    IoUtils.closeQuietly(input, snapshot);
                } catch (Exception e) {
                    VADLog.w(TAG, ByteCodec.decode(new byte[]{}, 82) + e.getMessage());
                }

            }

            return -1;
        }
    }

    /**
     * Unpacks source into a directory named by the key under cacheDir and records it in the index.
     * An already indexed key returns true without reading source; every exception, including one
     * from calling before init, is swallowed and gives false.
     */
    public boolean saveToIndex(String url, InputStream source) {
        boolean saved = false;

        try {
            String key = this.hashKey(url);
            String path = this.pathIndex.get(key);
            if (!TextUtils.isEmpty(path)) {
                return true;
            }

            path = this.cacheDir.getAbsolutePath().concat(File.separator).concat(key);
            boolean unpacked = FileUtils2.unzip(path, source);
            if (unpacked) {
                // This put can evict the oldest mapping and delete its files once 50 entries are
                // held.
                this.pathIndex.put(key, path);
                saved = true;
            }
        } catch (Exception e) {
        }

        return saved;
    }

    /**
     * Presence in the file store, used by getFilePath.
     */
    public boolean hasFile(String url) {
        return this.containsEntry(this.fileCache, url);
    }

    /**
     * Presence in the image store, used by filterUncached.
     */
    public boolean hasImage(String url) {
        return this.containsEntry(this.imageCache, url);
    }

    /**
     * Presence in the video store, used by getVideoPath.
     */
    public boolean hasVideo(String url) {
        return this.containsEntry(this.videoCache, url);
    }

    /**
     * Returns the image store's file for value 0 of the key, or null when that lookup throws.
     */
    public File getFile(String url) {
        DiskLruCache.Snapshot snapshot = null;

        try {
            String key = this.hashKey(url);
            return this.imageCache.getFile(key, 0);
        } catch (Exception e) {
            VADLog.e(TAG, ByteCodec.decode(new byte[]{}, 19) + e.getMessage());
            return null;
        } finally {
            DiskLruCache.closeSnapshot(snapshot);
        }
    }

    /**
     * Checks the index first, then the directory, and re-indexes a path found only on disk; ""
     * when neither has it. Unlike saveToIndex nothing is caught here, so this needs init to have
     * set cacheDir and pathIndex.
     */
    public String getPath(String url) {
        String key = this.hashKey(url);
        String path = this.pathIndex.get(key);
        if (!TextUtils.isEmpty(path)) {
            return path;
        } else {
            String filePath = this.cacheDir.getAbsolutePath().concat(File.separator).concat(key);
            File file = new File(filePath);
            if (file.exists()) {
                path = file.getAbsolutePath();
                this.pathIndex.put(key, path);
                return path;
            } else {
                return "";
            }
        }
    }

    /**
     * Hashes the URL bytes in the platform default charset with the digest named by the stored
     * string and hex-encodes the result, giving a fixed-width key of two characters per digest
     * byte. If the digest cannot be created, the decimal String.hashCode is used instead, which
     * may be negative, such as "-12345", and can collide.
     */
    public String hashKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 249));
                digest.update(url.getBytes());
                return this.toHex(digest.digest());
            } catch (Exception e) {
                return String.valueOf(url.hashCode());
            }
        }
    }
}
