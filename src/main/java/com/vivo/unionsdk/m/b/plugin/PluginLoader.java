/*
 * Verifies, unpacks, loads and deletes a downloaded plugin APK described by a ResourceInfo.
 * loadPlugin runs verifyPlugin first, then extracts native libraries into a per-plugin directory
 * and registers the plugin with PluginManager. createClassLoader copies selected manifest
 * meta-data into the SdkManager config and builds a DynamicClassLoader over the APK, a lib
 * directory and an optimized-code directory. The per-plugin paths are built from the app's files
 * dir and plugin.key.hashCode(), which deletePlugin also uses before removing the APK.
 */
package com.vivo.unionsdk.m.b.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.client.loader.DynamicClassLoader;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.module.resource.PluginManager;
import com.vivo.unionsdk.module.resource.ResourceInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PluginLoader {
    public static boolean loadPlugin(final Context context, ResourceInfo plugin) {
        if (!verifyPlugin(plugin)) {
            return false;
        }
        try {
            // An already enabled plugin counts as loaded without extracting or registering again,
            // though verification has still run first.
            if (plugin.enabled) {
                return true;
            }
            // The path depends only on the files dir and the hash of plugin.key, so the same key
            // always maps to the same directory.
            PluginExtractor.extractLibs(context, plugin.url, context.getFilesDir().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 67) + plugin.key.hashCode() + StringDecryptor.decryptString(new byte[]{}, 225));
            // enabled is set only after extraction succeeds; if extractLibs throws, the flag stays
            // false and a later call tries again.
            plugin.enabled = true;
            PluginManager.getInstance(context).register(plugin);
            return true;
        } catch (Exception e) {
            StabilityMonitor.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, ResourceInfo plugin) {
        // getPackageArchiveInfo parses the APK file at plugin.url rather than an installed
        // package, and metaData holds that APK manifest's meta-data.
        Bundle metaData = context.getPackageManager().getPackageArchiveInfo(plugin.url, PackageManager.GET_META_DATA).applicationInfo.metaData;
        if (metaData != null) {
            // Only non-empty keys with one fixed prefix are copied into the SdkManager config,
            // each with its string value.
            for (String key : metaData.keySet()) {
                if (!TextUtils.isEmpty(key) && key.startsWith(StringDecryptor.decryptString(new byte[]{}, 112))) {
                    SdkManager.getInstance().putConfig(key, metaData.getString(key));
                }
            }
        }
        SdkManager.getInstance().putConfig(StringDecryptor.decryptString(new byte[]{}, 116), plugin.url);
        String pluginDir = context.getFilesDir().getAbsolutePath() + ByteCodec.decode(new byte[]{}, 253) + plugin.key.hashCode();
        String libPath = pluginDir + StringDecryptor.decryptString(new byte[]{}, 62);
        String optimizedDir = pluginDir + ByteCodec.decode(new byte[]{}, 220);
        new File(optimizedDir).mkdirs();
        // The parent is the loader of the platform Context class, not the app's loader; the app's
        // own loader is then passed to setFallbackLoader.
        DynamicClassLoader dynamicClassLoader = new DynamicClassLoader(plugin.url, optimizedDir, libPath, Context.class.getClassLoader());
        dynamicClassLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return dynamicClassLoader;
    }

    public static void deletePlugin(Context context, ResourceInfo plugin) {
        FileUtils.delete(new File(context.getFilesDir().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 193) + plugin.key.hashCode()));
        FileUtils.delete(new File(plugin.url));
    }

    /**
     * Checks run in order and stop at the first failure: null, type and version, file digest, then
     * signing certificate.
     */
    private static boolean verifyPlugin(ResourceInfo plugin) {
        if (plugin == null) {
            return false;
        }
        File file = new File(plugin.url);
        // type must be exactly 1 and version at least 4772; a version of 4771 fails, 4772 passes.
        if (1 != plugin.type || 4771 >= plugin.version) {
            LOG.e(ByteCodec.decode(new byte[]{}, 145), ByteCodec.decode(new byte[]{}, 49));
            return false;
        }
        String digest = FileUtils.digest(file, StringDecryptor.decryptString(new byte[]{}, 231));
        // packageName holds the expected digest here; TextUtils.equals treats two nulls as equal,
        // while a null digest against a non-null expected value fails.
        if (!TextUtils.equals(digest, plugin.packageName)) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 142) + plugin.packageName + ByteCodec.decode(new byte[]{}, 204) + digest);
            return false;
        }
        String signatureSha256 = Helpers.getSignatureSha256(plugin.url);
        // The signing-certificate SHA-256 is compared with one fixed value; calling equals on the
        // constant means a null signature simply fails.
        if (ByteCodec.decode(new byte[]{}, 13).equals(signatureSha256)) {
            return true;
        }
        LOG.e(StringDecryptor.decryptString(new byte[]{}, 94), ByteCodec.decode(new byte[]{}, 163) + signatureSha256);
        return false;
    }
}
