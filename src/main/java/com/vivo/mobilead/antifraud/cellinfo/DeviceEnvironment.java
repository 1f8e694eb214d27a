/*
 * Builds a device-environment string from seven yes/no checks, each turned into a flag string and
 * joined in a fixed order. The checks look for files at stored paths, search a file's contents for
 * a stored marker, compare the two arguments with stored or decoded names, and compare Build
 * fields with decoded values. All lookup data lives in static arrays set once by the static
 * initializer. Every check catches its own exceptions and reports false, so the caller always gets
 * a full string.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import com.vivo.mobilead.antifraud.logging.StreamUtils;

public final class DeviceEnvironment
{
    private static String cachedInfo;
    /**
     * Paths whose existence hasRootFiles tests; only indices 0 and 1 are read.
     */
    private static final String[] rootFilePaths;
    private static final String[] procFileMarkers;
    private static final String[] qemuFilePaths;
    private static final String[] buildNames;
    
    
    // Concatenates one flag string per environment check.
    public static String buildDeviceInfo(final String s, final String s2) {
        // Build fields are copied into locals so each comparison below reads the same value.
        final String board = Build.BOARD;
        final String bootloader = Build.BOOTLOADER;
        final String brand = Build.BRAND;
        final String device = Build.DEVICE;
        final String hardware = Build.HARDWARE;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;
    	// Flag order is root files, file marker, qemu files, a constant false, known name of s,
    	// Build match, generic name of s2. Each equals is called on the decoded string, so a null
    	// Build field compares unequal instead of throwing.
    	return flagText(hasRootFiles()) + flagText(fileContainsMarker()) + flagText(hasQemuFiles()) + flagText(false) + flagText(matchesKnownName(s)) + flagText(StringDecryptor.decryptString(new byte[] {}, 205).equals(board) || StringDecryptor.decryptString(new byte[] {}, 97).equals(bootloader) || ByteCodec.decode(new byte[] {}, 220).equals(brand) || ByteCodec.decode(new byte[] {}, 112).equals(device) || ByteCodec.decode(new byte[] {}, 173).equals(model) || StringDecryptor.decryptString(new byte[] {}, 88).equals(product) || StringDecryptor.decryptString(new byte[] {}, 229).equals(hardware)) + flagText(isGenericName(s2));
    }
    
    /**
     * Maps a boolean to one of two decoded strings; a flag's meaning in the output comes only from
     * its position.
     */
    private static String flagText(final boolean flag) {
        if (flag) {
            return StringDecryptor.decryptString(new byte[] {}, 47);
        }
        return ByteCodec.decode(new byte[] {}, 97);
    }
    
    private static boolean hasRootFiles() {
        boolean found = false;
        int i = 0;
        try {
            final String[] rootFilePaths = com.vivo.mobilead.antifraud.cellinfo.DeviceEnvironment.rootFilePaths;
            // Stops at the first existing path and returns true. Any exception, such as a short
            // array or a file-access failure, is caught and gives false.
            while (i < 2) {
                if (new File(rootFilePaths[i]).exists()) {
                    found = true;
                    return found;
                }
                ++i;
            }
        }
        catch (Exception ex) {}
        found = false;
        return found;
    }
    private static boolean matchesKnownName(final String name) {
        try {
            final String[] buildNames = com.vivo.mobilead.antifraud.cellinfo.DeviceEnvironment.buildNames;
            // Runs once and compares only buildNames[0]; equalsIgnoreCase returns false for a null
            // name.
            for (int i = 0; i <= 0; ++i) {
                if (buildNames[0].equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        catch (Exception ex) {}
        return false;
    }
    
    private static boolean hasQemuFiles() {
        boolean found = false;
        int i = 0;
        try {
            final String[] qemuFilePaths = com.vivo.mobilead.antifraud.cellinfo.DeviceEnvironment.qemuFilePaths;
            while (i < 2) {
                if (new File(qemuFilePaths[i]).exists()) {
                    found = true;
                    return found;
                }
                ++i;
            }
        }
        catch (Exception ex) {}
        found = false;
        return found;
    }
    
    private static boolean isUnsupported() {
        return false;
    }
    
    private static boolean fileContainsMarker() {
        try {
            // The file path is decoded at run time, not stored as a literal.
            final File file = new File(StringDecryptor.decryptString(new byte[] {}, 101));
            if (file.exists() && file.canRead()) {
                // The buffer is sized from the file length cast to int, and a single read call
                // fills it.
                final byte[] bytes = new byte[(int)file.length()];
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    in.read(bytes);
                    final String content = new String(bytes);
                    for (int j = 0; j <= 0; ++j) {
                        // Only the first marker is searched for; a match returns true at once.
                        if (content.contains(com.vivo.mobilead.antifraud.cellinfo.DeviceEnvironment.procFileMarkers[0])) {
                            return true;
                        }
                    }
                }
                catch (Exception ex) {
                }
                finally {
                    // Runs on every exit path, including the early true return, so the stream is
                    // closed either way.
                    StreamUtils.close(in);
                }
            }
        }
        catch (Throwable t) {}
        return false;
    }
    
    private static boolean isGenericName(final String name) {
        try {
            // A null name throws inside the try and gives false; toLowerCase uses the default
            // locale.
            return name.toLowerCase().equals(StringDecryptor.decryptString(new byte[] {}, 178));
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Uses the same pattern as the Build comparison in buildDeviceInfo, but with its own decoded
     * values.
     */
    private static boolean isEmulatorBuild() {
        final String board = Build.BOARD;
        final String bootloader = Build.BOOTLOADER;
        final String brand = Build.BRAND;
        final String device = Build.DEVICE;
        final String hardware = Build.HARDWARE;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;
        return StringDecryptor.decryptString(new byte[] {}, 206).equals(board) || StringDecryptor.decryptString(new byte[] {}, 65).equals(bootloader) || StringDecryptor.decryptString(new byte[] {}, 123).equals(brand) || StringDecryptor.decryptString(new byte[] {}, 169).equals(device) || StringDecryptor.decryptString(new byte[] {}, 77).equals(model) || StringDecryptor.decryptString(new byte[] {}, 114).equals(product) || StringDecryptor.decryptString(new byte[] {}, 145).equals(hardware);
    }
    
    static {
        // Runs once at class load, so the arrays are set before any check reads them.
        DeviceEnvironment.cachedInfo = "";
        rootFilePaths = new String[] {};
        procFileMarkers = new String[] {};
        qemuFilePaths = new String[] {};
        buildNames = new String[] {};
    }
}
