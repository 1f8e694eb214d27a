/*
 * Static regex checks on strings, each compiling its pattern anew on every call.
 */
package com.vivo.sdkplugin.params.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 字符串合法性校验工具类
 */
public class StringValidator {
    /**
     * 先检查字符串非空且含有指定字符，再用正则表达式判断
     */
    public static boolean matchesMarkedPattern(String str) {
        // Null, empty or marker-less input returns false without compiling the regex.
        if (TextUtils.isEmpty(str) || !str.contains(StringDecryptor.decode(new byte[]{}, 209))) {
            return false;
        }

        String regex = StringDecryptor.decode(new byte[]{}, 20);
        Pattern pattern = Pattern.compile(regex);
        // matches() requires the whole string to fit the regex, not just a part of it.
        return pattern.matcher(str).matches();
    }

    /**
     * 用正则表达式判断字符串
     */
    public static boolean matchesPattern(String str) {
        // Callers must pass a non-null string, because Pattern.matcher throws NullPointerException
        // on null.
        String regex = ByteCodec.decode(new byte[]{}, 13);
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }
}
