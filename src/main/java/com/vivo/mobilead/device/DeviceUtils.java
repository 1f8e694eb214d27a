/*
 * Identifies the device maker by comparing Build.MANUFACTURER, Build.BRAND and, in one check,
 * Build.DISPLAY against strings decoded at run time by ByteCodec or StringDecryptor. It also reads
 * Android system properties through reflection. getSystemProperty is the shared helper: several
 * checks count any non-empty property value as a match. Every method is static and the class keeps
 * no fields, so each call recomputes its answer from Build or the property.
 */
package com.vivo.mobilead.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class DeviceUtils {

    /**
     * 获取属性key对应的value
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 对应的值，获取失败时返回空字符串
     */
    public static String getSystemProperty(final String key, final String defaultValue) {
        String value = null;
        try {
            // Loads a class by a decoded name, then looks up a method on it taking two String
            // parameters and passes the key and default through to it.
            Class spClz = Class.forName(ByteCodec.decode(new byte[]{}, 120));
            String methodName = ByteCodec.decode(new byte[]{}, 122);
            Method method = spClz.getMethod(methodName, String.class, String.class);
            value = (String) method.invoke(spClz, key, defaultValue);
        } catch (final Throwable e) {
            DebugLog.log(ByteCodec.decode(new byte[]{}, 213) + e);
            value = null;
        }
        // The failure path and a null return both map to an empty string, so the result is never
        // null and callers can test it with TextUtils.isEmpty.
        return value == null ? "" : value;
    }

    /**
     * 判断手机厂商是vendorOne
     *
     * @return 　如果是返回true, 否则返回false
     */
    public static boolean isVendorOne() {
        // Either field matching, ignoring case, is enough; the other isVendor checks repeat this
        // OR of equalsIgnoreCase tests.
        return (Build.MANUFACTURER.equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 4)))
                || (Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 159)));
    }

    /**
     * 判断手机厂商是vendorTwo
     *
     * @return 　如果是返回true, 否则返回false
     */
    public static boolean isVendorTwo() {
        return (Build.MANUFACTURER.equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 21)))
                || (Build.BRAND.equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 173)));
    }

    public static boolean hasSystemPropertyOne() {
        // True only when the decoded property has a non-empty value; the empty default means an
        // unreadable or absent property gives false.
        return !TextUtils.isEmpty(DeviceUtils.getSystemProperty(StringDecryptor.decryptString(new byte[]{}, 9), ""));
    }

    /**
     * 判断手机厂商是vendorThree
     *
     * @return 　如果是返回true, 否则返回false
     */
    public static boolean isVendorThree() {
        // Three alternatives: one manufacturer name and two brand names.
        return (Build.MANUFACTURER).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 42))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 250))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 199));
    }

    public static boolean isVendorFour() {
        return (Build.MANUFACTURER).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 30))
                || (Build.BRAND).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 191))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 43));
    }

    public static boolean isVendorFive() {
        // Besides manufacturer and brand, this also matches when the upper-cased Build.DISPLAY
        // string contains the decoded token, so that token is tested against upper-case text.
        return (Build.MANUFACTURER).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 182))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 104))
                || (Build.DISPLAY).toUpperCase().contains(StringDecryptor.decryptString(new byte[]{}, 130));
    }

    public static boolean hasSystemPropertyTwo() {
        // Same non-empty property test as hasSystemPropertyOne, with a different decoded key.
        return !TextUtils.isEmpty(DeviceUtils.getSystemProperty(ByteCodec.decode(new byte[]{}, 52), ""));
    }

    public static boolean isVendorSix() {
        return (Build.MANUFACTURER).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 12))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 54));
    }

    public static boolean isVendorSeven() {
        return (Build.MANUFACTURER).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 121))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 20));
    }

    public static boolean isVendorEight() {
        return (Build.MANUFACTURER).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 167))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 131));
    }

    public static boolean isVendorNine() {
        // Four alternatives; because || short-circuits, the system property is read only when none
        // of the three Build comparisons match.
        return (Build.MANUFACTURER).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 244))
                || (Build.BRAND).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 236))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 111))
                || !TextUtils.isEmpty(DeviceUtils.getSystemProperty(ByteCodec.decode(new byte[]{}, 163), ""));
    }

    public static boolean isVendorTen() {
        return (Build.MANUFACTURER).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 42))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 218));
    }

    /**
     * 判断厂商名是否包含指定关键字或以指定前缀开头
     *
     * @return 　如果是返回true, 否则返回false
     */
    public static boolean isManufacturerPrefixed() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty manufacturer returns false before toLowerCase could be called on it.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Matches a substring anywhere or a prefix of the lower-cased name, which is looser than
        // the equality checks in the other methods.
        return manufacturer.toLowerCase().contains(StringDecryptor.decryptString(new byte[]{}, 115))
                || manufacturer.toLowerCase().startsWith(ByteCodec.decode(new byte[]{}, 144));
    }

    public static boolean isVendorEleven() {
        return (Build.MANUFACTURER).equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 144))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 39))
                || (Build.BRAND).equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 147));
    }

}
