/*
 * Holds one plugin's record as public fields, with getters and setters for some of them. The
 * no-argument constructor leaves every field at its default so callers can fill fields one by one.
 * The policy constructor builds a Policy and uses the same codes list for both policy.codes and
 * ids. url serves as the local archive path: getDexPath returns it, and FileUtils2 checks the file
 * it names. resolveLocalPath derives the plugin folder from code through StorageDirs.
 */
package com.vivo.adloadsdk.manager.entity;

import android.content.Context;

import com.vivo.adloadsdk.file.StorageDirs;
import com.vivo.adloadsdk.loader.ActivityConfig;
import com.vivo.adloadsdk.loader.ReceiverInfo;

import java.io.File;
import java.util.List;

/** One plugin archive: where it comes from, where it lies, its state, its policy and what its manifest declares. */
public class DownloadInfo2 {
    public String url;
    public int code;
    public int status;
    public String path;
    public long size;
    public List<Integer> ids;
    public Policy policy;
    public int level;
    public String pkgName;
    public int index;
    public long timestamp;
    public String md5;
    public String title;
    public String subtitle;
    public boolean enabled;
    public String name;
    public List<ActivityConfig> resources;
    public List<ReceiverInfo> groups;
    public boolean finished;
    /**
     * filePath is kept apart from path and url and changes only through setFilePath.
     */
    private String filePath;

    public DownloadInfo2() {
    }

    /** An entry built from a policy alone (no archive yet). */
    public DownloadInfo2(long delay, long interval, List<Integer> codes, String title, String policyTitle, String description, int level) {
        // code, url and enabled keep their defaults (0, null, false), so an entry built here names
        // no archive.
        this.policy = new Policy();
        this.policy.delay = delay;
        this.policy.interval = interval;
        this.policy.codes = codes;
        this.policy.title = policyTitle;
        this.policy.description = description;
        this.title = title;
        this.level = level;
        // ids and policy.codes are one list object, so a change made through either one shows in
        // both.
        this.ids = codes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * getId and getCode both return code.
     */
    public int getId() {
        return code;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDexPath() {
        return url;
    }

    /** The base name of the local archive file. */
    public String getFileName() {
        // For code 7 this returns "7".
        return String.valueOf(code);
    }

    /** The plugin's own folder, with a trailing separator. */
    public String resolveLocalPath(Context context) {
        // For code 7 the result is the private "adplugins" folder's path, then "/7/". The trailing
        // separator lets callers append a file name directly.
        return StorageDirs.getPluginDir(context, this) + File.separator;
    }

    /** When and how a plugin may be offered. */
    public static class Policy {
        public long delay;
        public long interval;
        public List<Integer> codes;
        public String title;
        public String description;
    }
}
