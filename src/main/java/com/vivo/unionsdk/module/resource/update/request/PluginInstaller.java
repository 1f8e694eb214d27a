/*
 * Downloads a plugin archive, checks it and loads it through PluginLoader, reporting each outcome
 * to StabilityReporter. installPlugin streams the archive into the app's files directory, then
 * passes the saved path to verifyApk. checkApk reads a plugin type from the archive's manifest
 * metadata, compares a file digest with UpdateInfo.digest, and only then builds a ResourceInfo and
 * asks PluginLoader to load it. The integer it returns becomes the result code that installPlugin
 * reports.
 */
package com.vivo.unionsdk.module.resource.update.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.m.b.plugin.PluginLoader;
import com.vivo.unionsdk.module.resource.update.model.UpdateInfo;
import com.vivo.unionsdk.module.resource.ResourceInfo;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.request.DataLoadError;
import com.vivo.unionsdk.request.NetworkReporter;
import com.vivo.unionsdk.request.StreamLoadListener;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import app.codec.StringCipher;
import app.codec.StringDecryptor;

public class PluginInstaller {

    /**
     * Public entry point for the verification; it forwards straight to checkApk with the same
     * arguments.
     */
    public static int verifyApk(Context context, String apkPath, UpdateInfo info) {
        return checkApk(context, apkPath, info);
    }

    /**
     * Returns 0 on success, -1 for missing arguments, 2 when no plugin type is declared,
     * 3 when the archive cannot be parsed, 4 on missing or mismatched digest and 5 when loading fails.
     */
    private static int checkApk(Context context, String apkPath, UpdateInfo info) {
        // A null apkPath is not checked here; a parse failure from it is caught below and ends as
        // code 2.
        if (context == null || info == null) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 24), StringDecryptor.decryptString(new byte[]{}, 171));
            return -1;
        }
        int pluginType = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
            if (pi == null) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 61));
                return 3;
            }
            // A missing metaData bundle or an unparsable archive throws here, and the catch leaves
            // pluginType at 0. Such failures therefore return 2 rather than 3; code 3 is reached
            // only when the archive yields no PackageInfo.
            Object value = pi.applicationInfo.metaData.get(StringCipher.decrypt(new byte[]{}, 214));
            if (value != null) {
                // A value that stringToInt cannot read takes the fallback 0 and is treated like an
                // absent type.
                pluginType = Helpers.stringToInt(value.toString(), 0);
            }
        } catch (Exception ex) {
            LOG.e(StringCipher.decrypt(new byte[]{}, 43), StringDecryptor.decryptString(new byte[]{}, 29), ex);
        }
        if (pluginType == 0) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 48), StringCipher.decrypt(new byte[]{}, 17));
            return 2;
        }
        File apkFile = new File(apkPath);
        String apkMD5 = FileUtils.digest(apkFile, StringCipher.decrypt(new byte[]{}, 67));
        // An empty expected digest or an empty computed one fails just like a mismatch. Comparison
        // ignores case, so "AB12" matches "ab12".
        if (TextUtils.isEmpty(info.digest) || TextUtils.isEmpty(apkMD5) || !info.digest.equalsIgnoreCase(apkMD5)) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 221), StringDecryptor.decryptString(new byte[]{}, 179));
            return 4;
        }
        ResourceInfo pluginInfo = new ResourceInfo();
        pluginInfo.size = -1;
        // packageName holds a second digest of the same file, computed under a different algorithm
        // name, rather than a real package name.
        pluginInfo.packageName = FileUtils.digest(apkFile, StringCipher.decrypt(new byte[]{}, 198));
        pluginInfo.key = info.key;
        pluginInfo.version = info.version;
        pluginInfo.type = pluginType;
        pluginInfo.url = apkPath;
        // Loading happens only after the type and digest checks pass, so PluginLoader never sees a
        // file that failed them.
        boolean loadRes = PluginLoader.loadPlugin(context, pluginInfo);
        String message = StringCipher.decrypt(new byte[]{}, 147) + loadRes;
        LOG.d(StringCipher.decrypt(new byte[]{}, 59), message);
        if (!loadRes) {
            return 5;
        }
        return 0;
    }

    /**
     * Downloads the plugin archive, verifies it and reports the result.
     */
    public static void installPlugin(final Context context, final UpdateInfo info) {
        if (info == null) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 152), StringCipher.decrypt(new byte[]{}, 22));
            return;
        }
        // With a null info nothing is downloaded and nothing is reported.
        final String msg = StringCipher.decrypt(new byte[]{}, 202) + info.key;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 127), msg);
        // A failed download reaches onDataLoadFailed, which only logs; no stability start or
        // result is reported for it.
        NetworkReporter.loadStream(info.url, 1, null, new StreamLoadListener() {
            @Override
            public void onStreamLoaded(InputStream inputStream) {

                ResourceInfo pluginInfo = new ResourceInfo();
                int version = pluginInfo.version = info.version;
                pluginInfo.key = info.key;
                pluginInfo.size = -1;
                // requestTime carries the plugin version as a string and tags both the start
                // report and the result report.
                final String requestTime = String.valueOf(version);
                StabilityReporter.reportStart(context, String.valueOf(pluginInfo.version));

                // The file name is the plugin key, so a later download of the same key writes to
                // the same path.
                String path = pluginInfo.url = context.getFilesDir().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 42) + info.key;
                if (FileUtils.copyToFile(inputStream, new File(path), false)) {
                    // Verify the downloaded archive and load it as a plugin
                    int verifyResult = verifyApk(context, path, info);
                    if (verifyResult != 0) {
                        LOG.e(StringCipher.decrypt(new byte[]{}, 100), StringDecryptor.decryptString(new byte[]{}, 189));
                        try {
                            // The ResourceInfo passed here has key, version and url set but no
                            // type. Any failure during deletion is logged and ignored, so the
                            // result is still reported.
                            PluginLoader.deletePlugin(context, pluginInfo);
                        } catch (Exception e) {
                            LOG.e(StringCipher.decrypt(new byte[]{}, 147), StringDecryptor.decryptString(new byte[]{}, 25));
                        }
                        // verifyResult is a code from checkApk, such as 4 for a digest mismatch.
                        StabilityReporter.reportResult(context, 1, verifyResult, requestTime);
                    } else {
                        LOG.d(StringCipher.decrypt(new byte[]{}, 244), StringDecryptor.decryptString(new byte[]{}, 227));
                        StabilityReporter.reportResult(context, 0, verifyResult, requestTime);
                    }
                } else {
                    // Code 1 means the copy to disk failed; checkApk never returns 1, so it cannot
                    // be confused with a verification failure.
                    StabilityReporter.reportResult(context, 1, 1, requestTime);
                    LOG.e(StringCipher.decrypt(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 21));
                }
            }


            @Override
            public void onDataLoadFailed(DataLoadError err) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 83), StringDecryptor.decryptString(new byte[]{}, 230));
            }
        }, null);
    }


}
