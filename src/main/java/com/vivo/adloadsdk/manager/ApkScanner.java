/*
 * Finds plugin archives by file name and fills DownloadInfo2 records from them. findByVersion
 * lists an assets folder and scanDirectory lists a directory on disk. Both pass each name through
 * parseEntry, which matches NAME_PATTERN and takes group 1 as the code. readArchiveInfo has the
 * package manager parse one archive, checks its meta-data code against the record, and stores its
 * activities and receivers on the record. The listing methods return null rather than an empty
 * list when no name matches.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.ActivityConfig;
import com.vivo.adloadsdk.loader.ReceiverInfo;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ApkScanner {
    /**
     * The whole file name must match; group 1 holds the code and group 2 the version, both parsed
     * as integers.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 26));

    /**
     * Replaces plugin.resources only when the archive declares activities; otherwise the old value
     * stays. Every fromActivityInfo result is added unchecked, and the returned count is not used
     * by readArchiveInfo.
     */
    private static int parseActivities(PackageInfo packageInfo, DownloadInfo2 plugin) {
        ActivityInfo[] activitys = packageInfo.activities;
        if (activitys != null && activitys.length > 0) {
            List<ActivityConfig> configs = new ArrayList<>(activitys.length);
            int length = activitys.length;

            for(int i = 0; i < length; ++i) {
                ActivityInfo info = activitys[i];
                ActivityConfig config = ActivityConfig.fromActivityInfo(info);
                configs.add(config);
            }

            plugin.resources = configs;
            return activitys.length;
        } else {
            return 0;
        }
    }

    /**
     * A code equal to an archive's version returns only that record in an immutable singletonList.
     * A negative code gathers every matching name, and any other code returns null when no version
     * matches. Example: versions 3 and 5 with code 5 give one record, code -1 gives both, and code
     * 4 gives null. An unparseable version becomes -1, so code -1 then returns only that file.
     */
    public static List<DownloadInfo2> findByVersion(Context context, int code) {
        List<DownloadInfo2> infos = null;

        try {
            String[] assets = context.getAssets().list(StringDecryptor.decryptString(new byte[]{}, 102));
            if (assets != null && assets.length > 0) {
                int length = assets.length;

                for(int i = 0; i < length; ++i) {
                    String name = assets[i];
                    DownloadInfo2 info = parseEntry(name);
                    if (info != null) {
                        int version = parseVersion(name);
                        AdLog.info(StringDecryptor.decryptString(new byte[]{}, 155), StringDecryptor.decryptString(new byte[]{}, 54) + name + StringDecryptor.decryptString(new byte[]{}, 158) + info.getCode() + ByteCodec.decode(new byte[]{}, 155) + version);
                        // The first exact version match stops the scan and drops anything gathered
                        // so far.
                        if (code == version) {
                            infos = Collections.singletonList(info);
                            break;
                        }

                        // A negative code collects every bundled archive
                        if (code < 0) {
                            if (infos == null) {
                                infos = new ArrayList<>();
                            }

                            infos.add(info);
                        }
                    }
                }

                // Still null when no name matched.
                return infos;
            } else {
                AdLog.warn(StringDecryptor.decryptString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 62) + code);
                return null;
            }
        } catch (Exception e) {
            AdLog.error(ByteCodec.decode(new byte[]{}, 36), StringDecryptor.decryptString(new byte[]{}, 46), e);
            // Whatever was collected before the failure is still returned
            return infos;
        }
    }

    /**
     * Builds a record from each matching file name without opening the files, with the list sized
     * for all names. Returns null for a missing path, a non-directory, an unreadable or empty
     * folder, or when no name matches.
     */
    public static List<DownloadInfo2> scanDirectory(String archiveDir) {
        List<DownloadInfo2> infos = null;
        try {
            File dir = new File(archiveDir);
            if (dir.exists() && dir.isDirectory()) {
                String[] names = dir.list();
                if (names != null && names.length > 0) {
                    int length = names.length;
                    int i = 0;
                    while (i < length) {
                        String name = names[i];
                        DownloadInfo2 info = parseEntry(name);
                        if (info != null) {
                            AdLog.info(ByteCodec.decode(new byte[]{}, 254), ByteCodec.decode(new byte[]{}, 75) + name + StringDecryptor.decryptString(new byte[]{}, 172) + info.getCode());
                            if (infos == null) {
                                infos = new ArrayList<>(names.length);
                            }
                            infos.add(info);
                        }
                        i++;
                    }
                    return infos;
                } else {
                    AdLog.warn(StringDecryptor.decryptString(new byte[]{}, 89), ByteCodec.decode(new byte[]{}, 86) + archiveDir);
                    return null;
                }
            } else {
                AdLog.warn(StringDecryptor.decryptString(new byte[]{}, 12), StringDecryptor.decryptString(new byte[]{}, 172) + archiveDir);
                return null;
            }
        } catch (Exception e) {
            AdLog.error(ByteCodec.decode(new byte[]{}, 6), ByteCodec.decode(new byte[]{}, 14), e);
            // Whatever was collected before the failure is still returned
            return infos;
        }
    }

    public static void readArchiveInfo(Context context, File archiveFile, DownloadInfo2 plugin) {
        // A null result for an archive that cannot be parsed is only logged, and plugin is left
        // unchanged.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(archiveFile.getPath(), 163);
        if (packageInfo == null) {
            AdLog.error(ByteCodec.decode(new byte[]{}, 229), ByteCodec.decode(new byte[]{}, 90) + archiveFile.getPath());
        } else {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            Bundle metaData = null;
            if (appInfo != null) {
                metaData = appInfo.metaData;
            }

            // Without meta-data the code check is skipped and the record is not marked finished,
            // but activities and receivers are still read.
            if (metaData != null) {
                Object codeObj = metaData.get(ByteCodec.decode(new byte[]{}, 53));
                // A missing or non-integer code throws IllegalStateException, which reaches the
                // caller.
                if (!(codeObj instanceof Integer)) {
                    throw new IllegalStateException(ByteCodec.decode(new byte[]{}, 199));
                }

                Integer packageCode = (Integer)codeObj;
                // The comparison unboxes packageCode. A mismatch throws before any field of plugin
                // changes.
                if (plugin.code != packageCode) {
                    throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 150));
                }

                // String.valueOf turns a missing key into the text "null", not a null path.
                plugin.setPath(String.valueOf(metaData.get(ByteCodec.decode(new byte[]{}, 49))));
                plugin.setFinished(true);
            }

            // Runs whether or not meta-data was present.
            parseActivities(packageInfo, plugin);
            parseReceivers(packageInfo, plugin);
        }
    }

    /**
     * Receivers without meta-data are left out of groups, yet the return value counts every
     * declared receiver. An archive with no receivers leaves plugin.groups unchanged.
     */
    private static int parseReceivers(PackageInfo packageInfo, DownloadInfo2 plugin) {
        ActivityInfo[] receivers = packageInfo.receivers;
        if (receivers != null && receivers.length > 0) {
            List<ReceiverInfo> configs = new ArrayList<>(receivers.length);
            int length = receivers.length;

            for(int i = 0; i < length; ++i) {
                ActivityInfo info = receivers[i];
                ReceiverInfo receiverInfo = ReceiverInfo.fromActivityInfo(info);
                if (receiverInfo != null) {
                    configs.add(receiverInfo);
                }
            }

            plugin.groups = configs;
            return receivers.length;
        } else {
            return 0;
        }
    }

    /**
     * For a matching name, group 1 becomes the code, the url joins a constant prefix and the name
     * with File.separator, and filePath is the bare name. A code too large for int throws
     * NumberFormatException and gives null.
     */
    private static DownloadInfo2 parseEntry(String fileName) {
        Matcher matcher = NAME_PATTERN.matcher(fileName);
        if (matcher.matches()) {
            try {
                int code = Integer.parseInt(matcher.group(1));
                DownloadInfo2 info = new DownloadInfo2();
                info.setUrl(ByteCodec.decode(new byte[]{}, 178) + File.separator + fileName);
                info.setCode(code);
                info.setFilePath(fileName);
                return info;
            } catch (NumberFormatException e) {
                AdLog.error(StringDecryptor.decryptString(new byte[]{}, 8), StringDecryptor.decryptString(new byte[]{}, 22) + fileName, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns -1 both for a name that does not match and for a group 2 that does not parse.
     * findByVersion calls it only after parseEntry has succeeded.
     */
    private static int parseVersion(String fileName) {
        Matcher matcher = NAME_PATTERN.matcher(fileName);
        if (matcher.matches()) {
            try {
                return Integer.parseInt(matcher.group(2));
            } catch (NumberFormatException e) {
                AdLog.error(StringDecryptor.decryptString(new byte[]{}, 254), ByteCodec.decode(new byte[]{}, 159) + fileName, e);
                return -1;
            }
        } else {
            return -1;
        }
    }
}
