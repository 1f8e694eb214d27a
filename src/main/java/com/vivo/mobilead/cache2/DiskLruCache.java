/*
 * Wraps the library cache so SDK callers see only this class's Snapshot and Editor types; every
 * method hands straight on to the library, with a missing entry or a busy key turned into null.
 * Open it once, read through get or getFile, write through edit then commit or abort, and close it
 * when done. The directory is kept only so getFile can build an entry's path.
 */
package com.vivo.mobilead.cache2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The SDK's disk cache: a bounded journal-backed cache of files in one directory, handing on to
 * com.jakewharton:disklrucache, which keeps entry {@code index} of {@code key} in {@code key.index}.
 */
public final class DiskLruCache implements Closeable {
    private final com.jakewharton.disklrucache.DiskLruCache cache;
    private final File directory;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache, File directory) {
        this.cache = cache;
        this.directory = directory;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize), directory);
    }

    /**
     * Accepts null, so a finally block can close whatever get returned.
     */
    public static void closeSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    /**
     * Null when the key has no committed entry; a returned Snapshot holds open input streams until
     * it is closed.
     */
    public Snapshot get(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    /**
     * Null while another edit of the same key is open; a returned Editor must end in commit or
     * abort.
     */
    public Editor edit(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    /** The file of a committed entry, or null when the cache has none. */
    public File getFile(String key, int index) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        // The snapshot only proves that a committed entry exists, so it is closed before the path
        // is built.
        snapshot.close();
        // For key abc and index 0 this is the file abc.0 in the cache directory.
        return new File(directory, key + "." + index);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    @Override
    public void close() throws IOException {
        cache.close();
    }

    public static final class Snapshot implements Closeable {
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

        Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream getInputStream(int index) {
            return snapshot.getInputStream(index);
        }

        public long getLength(int index) {
            return snapshot.getLength(index);
        }

        @Override
        public void close() {
            snapshot.close();
        }
    }

    public static final class Editor {
        private final com.jakewharton.disklrucache.DiskLruCache.Editor editor;

        Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
