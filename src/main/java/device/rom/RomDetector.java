/*
 * Works out which vendor system build the device runs and reads its version, caching the result
 * for later calls. detect lower-cases Build.BRAND and Build.MANUFACTURER and walks the ROM_KEYS_*
 * lists in a fixed order with containsAny. The first element of the first matching list becomes
 * the name, and getSystemProperty reads the version under a key tied to that branch.
 * getSystemProperty tries several sources in turn, then Build.DISPLAY, then a fixed default.
 * isSecondRom and RomInfo.toString both read the cached RomInfo.
 */
package device.rom;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class RomDetector {
    /**
     * Mutable result filled by detect. The cached instance is handed to every caller, so writing
     * to its fields changes what later detect calls return.
     */
    public static class RomInfo {
        public String name;
        public String version;

        @Override
        public String toString() {
            // Joins name and version between three fixed decoded strings. A field that is still
            // null prints as the text null.
            return ByteCodec.decode(new byte[]{}, 68) + name + StringDecryptor.decryptString(new byte[]{}, 227) + version + StringDecryptor.decryptString(new byte[]{}, 229);
        }
    }

    /**
     * Key lists that detect checks in declaration order. A list with no elements never matches,
     * because containsAny returns false for an empty key array, so its branch is never taken.
     */
    public static final String[] ROM_KEYS_FIRST = {};
    public static final String[] ROM_KEYS_SECOND = {ByteCodec.decode(new byte[]{}, 94)};
    public static final String[] ROM_KEYS_THIRD = {};
    public static final String[] ROM_KEYS_FOURTH = {ByteCodec.decode(new byte[]{}, 174)};
    public static final String[] ROM_KEYS_FIFTH = {};
    public static final String[] ROM_KEYS_SIXTH = {};
    public static final String[] ROM_KEYS_SEVENTH = {ByteCodec.decode(new byte[]{}, 125)};
    public static final String[] ROM_KEYS_EIGHTH = {};
    public static final String[] ROM_KEYS_NINTH = {};
    public static final String[] ROM_KEYS_TENTH = {};
    public static final String[] ROM_KEYS_ELEVENTH = {};
    public static final String[] ROM_KEYS_TWELFTH = {};
    public static final String[] ROM_KEYS_THIRTEENTH = {};
    public static final String[] ROM_KEYS_FOURTEENTH = {};
    public static final String[] ROM_KEYS_FIFTEENTH = {};
    public static final String[] ROM_KEYS_SIXTEENTH = {};
    public static final String[] ROM_KEYS_SEVENTEENTH = {};
    public static final String[] ROM_KEYS_EIGHTEENTH = {ByteCodec.decode(new byte[]{}, 231)};
    public static final String[] ROM_KEYS_NINETEENTH = {};
    public static final String[] ROM_KEYS_TWENTIETH = {};
    /**
     * Set on the first detect call and then returned unchanged for the life of the process, so
     * later changes to Build values are not picked up.
     */
    public static RomInfo sRomInfo;

    /**
     * Calls detect first, which may run the full detection. It compares by exact equality with the
     * second list's only key, which is the name detect assigns when that list matches.
     */
    public static boolean isSecondRom() {
        final RomInfo romInfo = detect();
        return ROM_KEYS_SECOND[0].equals(romInfo.name);
    }

    public static RomInfo detect() {
        // Returns the cached object when one exists, so the property lookups below run at most
        // once per successful detection.
        if (sRomInfo != null) return sRomInfo;
        sRomInfo = new RomInfo();

        String brand;
        // Falls back to a fixed default both when the field is empty and when reading it throws.
        // This way brand is never left unassigned before containsAny uses it.
        try {
            String sysBrand = Build.BRAND;
            if (!TextUtils.isEmpty(sysBrand)) {
                brand = sysBrand.toLowerCase();
            } else {
                brand = ByteCodec.decode(new byte[]{}, 23);
            }
        } catch (Throwable ignored) {
            brand = ByteCodec.decode(new byte[]{}, 23);
        }
        String manufacturer;
        try {
            String sysManufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(sysManufacturer)) {
                manufacturer = sysManufacturer.toLowerCase();
            } else {
                manufacturer = ByteCodec.decode(new byte[]{}, 157);
            }
        } catch (Throwable ignored) {
            manufacturer = ByteCodec.decode(new byte[]{}, 157);
        }
        // The first matching list wins. A device whose brand matches one list and whose
        // manufacturer matches a later one is filed under the earlier list.
        if (containsAny(brand, manufacturer, ROM_KEYS_FIRST)) {
            sRomInfo.name = ROM_KEYS_FIRST[0];
            // the version is the part after the separator, if there is one
            String sysVersion = getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 146));
            // String.split treats its argument as a regular expression. A value with two
            // separators, such as a, sep, b, sep, c, yields b as parts[1], and the text after the
            // second separator is dropped.
            String[] parts = sysVersion.split(ByteCodec.decode(new byte[]{}, 120));
            if (parts.length > 1) {
                sRomInfo.version = parts[1];
            } else {
                sRomInfo.version = sysVersion;
            }
        } else if (containsAny(brand, manufacturer, ROM_KEYS_SECOND)) {
            sRomInfo.name = ROM_KEYS_SECOND[0];
            sRomInfo.version = getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 249));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_THIRD)) {
            sRomInfo.name = ROM_KEYS_THIRD[0];
            sRomInfo.version = getSystemProperty(ByteCodec.decode(new byte[]{}, 187));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_FOURTH)) {
            sRomInfo.name = ROM_KEYS_FOURTH[0];
            sRomInfo.version = getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 129));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_FIFTH)) {
            sRomInfo.name = ROM_KEYS_FIFTH[0];
            sRomInfo.version = getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 30));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_SIXTH)) {
            sRomInfo.name = ROM_KEYS_SIXTH[0];
            sRomInfo.version = getSystemProperty(ByteCodec.decode(new byte[]{}, 4));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_SEVENTH)) {
            sRomInfo.name = ROM_KEYS_SEVENTH[0];
            sRomInfo.version = getSystemProperty(ByteCodec.decode(new byte[]{}, 247));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_EIGHTH)) {
            sRomInfo.name = ROM_KEYS_EIGHTH[0];
            sRomInfo.version = getSystemProperty(ByteCodec.decode(new byte[]{}, 59));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_NINTH)) {
            sRomInfo.name = ROM_KEYS_NINTH[0];
            sRomInfo.version = getSystemProperty(ByteCodec.decode(new byte[]{}, 98));
        } else if (containsAny(brand, manufacturer, ROM_KEYS_TENTH)) {
            sRomInfo.name = ROM_KEYS_TENTH[0];
            // With an empty key, getSystemProperty returns an empty string at once, so these
            // branches always leave version empty.
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_ELEVENTH)) {
            sRomInfo.name = ROM_KEYS_ELEVENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_TWELFTH)) {
            sRomInfo.name = ROM_KEYS_TWELFTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_THIRTEENTH)) {
            sRomInfo.name = ROM_KEYS_THIRTEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_FOURTEENTH)) {
            sRomInfo.name = ROM_KEYS_FOURTEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_FIFTEENTH)) {
            sRomInfo.name = ROM_KEYS_FIFTEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_SIXTEENTH)) {
            sRomInfo.name = ROM_KEYS_SIXTEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_SEVENTEENTH)) {
            sRomInfo.name = ROM_KEYS_SEVENTEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_EIGHTEENTH)) {
            sRomInfo.name = ROM_KEYS_EIGHTEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_NINETEENTH)) {
            sRomInfo.name = ROM_KEYS_NINETEENTH[0];
            sRomInfo.version = getSystemProperty("");
        } else if (containsAny(brand, manufacturer, ROM_KEYS_TWENTIETH)) {
            sRomInfo.name = ROM_KEYS_TWENTIETH[0];
            sRomInfo.version = getSystemProperty("");
        } else {
            // No list matched, so the lower-cased manufacturer, or its default, becomes the name.
            // The empty key gives an empty version.
            sRomInfo.name = manufacturer;
            sRomInfo.version = getSystemProperty("");
        }
        return sRomInfo;
    }

    /**
     * Uses case-sensitive String.contains, so a key matches the lower-cased brand or manufacturer
     * from detect only if the key is lower case too. It returns true on the first hit in either
     * string.
     */
    public static boolean containsAny(String brand, String name, String... keys) {
        for (String key : keys) {
            if (brand.contains(key)) return true;
            if (name.contains(key)) return true;
        }
        return false;
    }

    /**
     * Reflective handle found once under the class lock and reused. If the lookup fails, it stays
     * null and the lookup is tried again on the next call.
     */
    public static Method sBuildPropertyMethod;

    // Tries a hidden Build method, then a shell command, then the system properties file,
    // then reflection on older SDKs, and finally falls back to Build.DISPLAY.
    public static String getSystemProperty(String key) {
        // An empty or null key returns an empty string straight away, without consulting any
        // source or the Build.DISPLAY fallback.
        if (TextUtils.isEmpty(key)) return "";
        String propValue = "";
        synchronized (RomDetector.class) {
            // The check and assignment run inside the synchronized block, so two threads do not
            // both resolve and store the method.
            if (sBuildPropertyMethod == null) {
                String methodName = ByteCodec.decode(new byte[]{}, 199);
                Method declaredMethod = null;
                try {
                    declaredMethod = Build.class.getDeclaredMethod(methodName, String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (declaredMethod != null) {
                    declaredMethod.setAccessible(true);
                    sBuildPropertyMethod = declaredMethod;
                }
            }
        }
        // A failed or empty invoke is not fatal. The code goes on to the shell step below.
        if (sBuildPropertyMethod != null) {
            try {
                propValue = (String) sBuildPropertyMethod.invoke(null, key);
                if (!TextUtils.isEmpty(propValue)) {
                    return propValue;
                }
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(key)) {
            propValue = "";
            BufferedReader input = null;
            try {
                // Runs a command made of a fixed prefix plus the key and keeps only the first line
                // of its output. An IOException leaves propValue empty, so the next source is
                // tried.
                java.lang.Process process = Runtime.getRuntime().exec(ByteCodec.decode(new byte[]{}, 146) + key);
                input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = input.readLine();
                if (line != null) {
                    propValue = line;
                }
            } catch (IOException ex) {
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
            }

            if (TextUtils.isEmpty(propValue)) {
                propValue = "";
                try {
                    Properties prop = new Properties();
                    // Loads a properties file from the directory returned by
                    // Environment.getRootDirectory(). A missing key gives the default empty
                    // string, and any exception leaves the value empty.
                    prop.load(new FileInputStream(new File(Environment.getRootDirectory(), ByteCodec.decode(new byte[]{}, 129))));
                    propValue = prop.getProperty(key, "");
                } catch (Exception e2) {
                }
            }

            // This reflective lookup is attempted only on SDK levels below Android P (API 28). On
            // P and later, an empty value goes straight to the Build.DISPLAY fallback.
            if (TextUtils.isEmpty(propValue) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    String className = StringDecryptor.decryptString(new byte[]{}, 22);
                    Class<?> propertiesClass = Class.forName(className);
                    String getterName = StringDecryptor.decryptString(new byte[]{}, 180);
                    Method getter = propertiesClass.getMethod(getterName, String.class, String.class);
                    propValue = (String) getter.invoke(propertiesClass, key, "");
                } catch (Exception e2) {
                    propValue = "";
                }
            }
        }

        // Replaces an empty result, or one equal to a fixed decoded marker, with Build.DISPLAY in
        // lower case. If Build.DISPLAY is empty too, the value is left as it was.
        if (TextUtils.isEmpty(propValue) || propValue.equals(StringDecryptor.decryptString(new byte[]{}, 220))) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    propValue = display.toLowerCase();
                }
            } catch (Throwable ignored) {
            }
        }
        // If every source came up empty, a fixed decoded default is returned in place of an empty
        // string.
        return TextUtils.isEmpty(propValue) ? ByteCodec.decode(new byte[]{}, 112) : propValue;
    }
}
