/*
 * Builds a runtime record for one downloaded plugin archive. The context constructor copies the
 * fields of a DownloadInfo2, makes sure the plugin directory exists, builds a native-library
 * search path and, for enabled entries, creates a PluginClassLoader over that directory and path.
 * The entry's name is split into prefixes that are handed to the loader. Only url, code, dirPath,
 * libPath and libs are written to a Parcel, so a copy rebuilt from one has no class loader,
 * activities or receivers.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.file.StorageDirs;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;
import java.util.Arrays;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Inherits url, code, enabled, resources and groups from DownloadInfo2, and the context
 * constructor fills them from another DownloadInfo2.
 */
public class LoadedPlugin extends DownloadInfo2 implements Parcelable {
    /**
     * Directory from StorageDirs.getPluginDir, created in the constructor if it is absent.
     */
    public String dirPath;
    /**
     * Stays null for disabled entries and for objects rebuilt from a Parcel.
     */
    public PluginClassLoader classLoader;
    /**
     * Search path joined with File.pathSeparator; after the context constructor it always ends
     * with the host's nativeLibraryDir.
     */
    public String libPath;
    /**
     * Pieces of the entry name; null when the name is empty or when a Parcel carried a count of
     * zero.
     */
    public String[] libs;

    public LoadedPlugin() {
    }

    public LoadedPlugin(Context context, DownloadInfo2 downloadInfo) {
        this.url = downloadInfo.getUrl();
        this.code = downloadInfo.getCode();
        this.dirPath = StorageDirs.getPluginDir(context, downloadInfo);
        this.size = downloadInfo.size;
        this.level = downloadInfo.level;
        this.policy = downloadInfo.policy;
        this.subtitle = downloadInfo.subtitle;
        this.index = downloadInfo.index;
        this.timestamp = downloadInfo.timestamp;
        this.ids = downloadInfo.getIds();
        this.path = downloadInfo.path;

        // The directory is created here, before its path is given to the class loader below.
        File file = new File(this.dirPath);
        if (!file.exists()) {
            file.mkdir();
        }

        // Must run before the class loader is built, because it sets the libPath the loader
        // receives.
        prepareLibPaths(context, downloadInfo);
        this.enabled = downloadInfo.isEnabled();
        this.setFilePath(downloadInfo.getFilePath());
        this.setMd5(downloadInfo.getMd5());
        if (!TextUtils.isEmpty(downloadInfo.getName())) {
            // String.split treats the separator as a regular expression, and each piece later
            // becomes an allowed prefix of the loader.
            this.libs = downloadInfo.getName().split(ByteCodec.decode(new byte[]{}, 168));
        }
        // A disabled entry keeps a null classLoader, so callers must check it before loading
        // classes.
        if (this.enabled) {
            // The host context's class loader is the parent.
            this.classLoader = new PluginClassLoader(this.url, this.dirPath, this.libPath, context.getClassLoader());
            if (this.libs != null) {
                this.classLoader.setAllowedPrefixes(Arrays.asList(this.libs));
            }
        }
        // These lists are shared with downloadInfo, not copied.
        this.resources = downloadInfo.resources;
        this.groups = downloadInfo.groups;
    }

    /**
     * Puts a plugin library folder in front of the host's nativeLibraryDir only when that folder
     * exists, is a directory and lists at least one entry. Example: a non-empty folder X and a
     * host directory Y give "X:Y" on Android, where pathSeparator is a colon. Otherwise the path
     * is just Y.
     */
    private void prepareLibPaths(Context context, DownloadInfo2 downloadInfo) {
        File file = new File(StorageDirs.getLibRootDir(context, downloadInfo), StringDecryptor.decryptString(new byte[]{}, 125));
        if (file.exists() && file.isDirectory()) {
            // list() returns null on an I/O error, which is treated like an empty folder.
            String[] list = file.list();
            if (list != null && list.length > 0) {
                this.libPath = file.getPath();
                AdLog.debug(StringDecryptor.decryptString(new byte[]{}, 69), StringDecryptor.decryptString(new byte[]{}, 200) + file);
            }
        }

        // The plugin's own library directory comes before the host's native library directory
        this.libPath = !TextUtils.isEmpty(this.libPath) ? this.libPath + File.pathSeparator + context.getApplicationInfo().nativeLibraryDir : context.getApplicationInfo().nativeLibraryDir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Linear search by exact class name. TextUtils.equals also matches two nulls. Returns the
     * first match, or null when resources is null, empty or has no such name.
     */
    public ActivityConfig findActivity(String className) {
        if (this.resources != null && this.resources.size() != 0) {
            for (ActivityConfig config : this.resources) {
                if (TextUtils.equals(config.name, className)) {
                    return config;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Lists dirPath, libPath, libs, classLoader, url, code and name between label strings.
        return StringDecryptor.decryptString(new byte[]{}, 201) + this.dirPath + '\'' + ByteCodec.decode(new byte[]{}, 131) + this.libPath + '\'' + StringDecryptor.decryptString(new byte[]{}, 65) + Arrays.toString(this.libs) + ByteCodec.decode(new byte[]{}, 103) + this.classLoader + ByteCodec.decode(new byte[]{}, 149) + this.url + '\'' + StringDecryptor.decryptString(new byte[]{}, 59) + this.code + ByteCodec.decode(new byte[]{}, 45) + this.name + '\'' + '}';
    }

    /**
     * The field order here must match the Parcel constructor exactly: url, code, dirPath, libPath,
     * then a count and the array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.code);
        dest.writeString(this.dirPath);
        dest.writeString(this.libPath);
        if (this.libs != null) {
            // The count goes first because the reader allocates an array of that size before
            // readStringArray fills it.
            dest.writeInt(this.libs.length);
            dest.writeStringArray(this.libs);
        } else {
            // The reader always expects the array length
            dest.writeInt(0);
        }
    }

    /**
     * Fields not in the Parcel (classLoader, enabled, resources, groups) keep their defaults. A
     * count of zero leaves libs null, so an empty array comes back as null.
     */
    public LoadedPlugin(Parcel in) {
        this.url = in.readString();
        this.code = in.readInt();
        this.dirPath = in.readString();
        this.libPath = in.readString();
        int length = in.readInt();
        if (length > 0) {
            this.libs = new String[length];
            in.readStringArray(this.libs);
        }
    }

    public static final Parcelable.Creator<LoadedPlugin> CREATOR = new Parcelable.Creator<LoadedPlugin>() {
        @Override
        public LoadedPlugin createFromParcel(Parcel in) {
            return new LoadedPlugin(in);
        }

        @Override
        public LoadedPlugin[] newArray(int size) {
            return new LoadedPlugin[size];
        }
    };
}
