/*
 * Copies native libraries out of a plugin APK into a lib directory, choosing a CPU ABI from what
 * the host app's own APK ships and what the device supports. extractLibs creates the target
 * directory and asks findMatchingAbis for an ordered ABI list. extractFromApk then tries each ABI
 * in that order and stops at the first one for which extractLibrary reports success. The list
 * follows the device's preference order, keeps only ABIs the host APK has entries for, and falls
 * back to one fixed ABI when nothing matches.
 */
package com.vivo.unionsdk.m.b.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PluginExtractor {
    public static void extractLibs(Context context, String pluginApk, String libPath) throws IOException {
        File file = new File(libPath);
        // mkdirs also creates missing parents; it returns false for an existing directory, which
        // does no harm here.
        file.mkdirs();
        extractFromApk(pluginApk, file, findMatchingAbis(context));
    }

    private static void extractFromApk(String pluginApk, File dstLibDir, ArrayList<String> sortedAbis) throws IOException {
        // try-with-resources closes the plugin APK whether the loop ends by success, by running
        // out of ABIs, or by an IOException.
        try (ZipFile zipFile = new ZipFile(pluginApk)) {
            Iterator<String> it = sortedAbis.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String abi = it.next();
                // The first ABI that succeeds wins, so libraries for lower-preference ABIs are
                // never copied once a higher one has worked.
                if (extractLibrary(zipFile, abi, dstLibDir)) {
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 247), StringDecryptor.decryptString(new byte[]{}, 37) + abi);
                    break;
                }
            }
        }
    }

    private static ArrayList<String> findMatchingAbis(Context context) throws IOException {
        final ArrayList apkAbis = new ArrayList();
        // This scans the host app's installed APK from sourceDir, not the plugin, to learn which
        // ABIs the host ships native code for.
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = ((ZipEntry) entries.nextElement()).getName();
                if (name.startsWith(StringDecryptor.decryptString(new byte[]{}, 226)) && name.endsWith(StringDecryptor.decryptString(new byte[]{}, 102))) {
                    String[] split = name.split(StringDecryptor.decryptString(new byte[]{}, 166));
                    // Only names that split into exactly three pieces count, and the middle piece
                    // is taken as the ABI; duplicates are skipped because many libraries share one
                    // ABI directory.
                    if (split.length == 3 && !apkAbis.contains(split[1])) {
                        apkAbis.add(split[1]);
                    }
                }
            }
        }
        LOG.d(ByteCodec.decode(new byte[]{}, 24), ByteCodec.decode(new byte[]{}, 105) + apkAbis);
        final ArrayList deviceAbis = new ArrayList();
        // SUPPORTED_ABIS, available from API 21, is ordered by device preference; older devices
        // only expose CPU_ABI and an optional CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String abi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(abi2)) {
                deviceAbis.add(abi2);
            }
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 162), ByteCodec.decode(new byte[]{}, 144) + deviceAbis);
        ArrayList<String> matchedAbis = new ArrayList<>();
        Iterator it = deviceAbis.iterator();
        // Iterating deviceAbis keeps device preference order: device [arm64-v8a, armeabi-v7a] with
        // host ABIs [armeabi-v7a] yields [armeabi-v7a].
        while (it.hasNext()) {
            String abi = (String) it.next();
            if (apkAbis.contains(abi)) {
                matchedAbis.add(abi);
            }
        }
        // The fallback keeps the list non-empty, so extractFromApk always makes at least one
        // attempt.
        if (matchedAbis.isEmpty()) {
            matchedAbis.add(ByteCodec.decode(new byte[]{}, 99));
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 202), StringDecryptor.decryptString(new byte[]{}, 215) + matchedAbis);
        return matchedAbis;
    }

    /**
     * Returns true if it copied at least one library for abi, and also if no entry starts with the
     * first prefix tested below, so a plugin without such entries ends the ABI search; returns
     * false only when such entries exist but none match this ABI's prefix and suffix.
     */
    private static boolean extractLibrary(ZipFile apkFile, String abi, File destinationDir) throws IOException {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 249), ByteCodec.decode(new byte[]{}, 19) + abi);
        String libPrefix = StringDecryptor.decryptString(new byte[]{}, 86) + abi + ByteCodec.decode(new byte[]{}, 22);
        Enumeration<? extends ZipEntry> entries = apkFile.entries();
        boolean seenLibEntry = false;
        boolean extracted = false;
        // buffer turns non-null on the first matching entry, so the log line and setting extracted
        // happen once per call.
        byte[] buffer = null;
        // Entries are expected in name order, so scanning stops after the entries starting with 'l'
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            if (name.charAt(0) >= 'l') {
                if (name.charAt(0) > 'l') {
                    break;
                }
                // After one entry has passed the prefix test, seenLibEntry stays true, and later
                // entries starting with 'l' skip that test and are checked only against the ABI
                // prefix and suffix.
                if (seenLibEntry || name.startsWith(ByteCodec.decode(new byte[]{}, 250))) {
                    if (name.endsWith(ByteCodec.decode(new byte[]{}, 93)) && name.startsWith(libPrefix)) {
                        if (buffer == null) {
                            LOG.d(StringDecryptor.decryptString(new byte[]{}, 177), StringDecryptor.decryptString(new byte[]{}, 110) + abi);
                            buffer = new byte[8192];
                            extracted = true;
                        }
                        // 47 is the character code of '/', so only the text after the last slash
                        // is kept and nested paths are flattened into destinationDir.
                        String fileName = name.substring(name.lastIndexOf(47) + 1);
                        File file = new File(destinationDir, fileName);
                        LOG.d(StringDecryptor.decryptString(new byte[]{}, 14), StringDecryptor.decryptString(new byte[]{}, 14) + entry.getName() + ByteCodec.decode(new byte[]{}, 75) + abi);
                        FileUtils.copyToFile(apkFile.getInputStream(entry), file, true);
                    }
                    seenLibEntry = true;
                }
            }
        }
        if (!seenLibEntry) {
            LOG.d(ByteCodec.decode(new byte[]{}, 222), ByteCodec.decode(new byte[]{}, 143));
            return true;
        }
        return extracted;
    }
}
