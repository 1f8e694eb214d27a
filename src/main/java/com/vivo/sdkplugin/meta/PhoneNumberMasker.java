/*
 * Masks a phone number for display. It picks one of three layouts by which StringValidator pattern
 * the number matches, and keeps only a few leading and trailing characters.
 */
package com.vivo.sdkplugin.meta;

import android.text.TextUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import com.vivo.sdkplugin.params.validation.StringValidator;

public class PhoneNumberMasker {
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // split[1] is read, so this branch needs the separator to occur. The first part keeps
        // min(length - 3, 4) leading characters and its last character. For example, a first part
        // of length 6 keeps 3.
        if (StringValidator.matchesMarkedPattern(phone)) {
            String[] split = phone.split(StringDecryptor.decryptString(new byte[]{}, 145));
            int length = split[0].length();
            if (length > 3) {
                int prefixLength = length - 3;
                if (prefixLength > 4) {
                    prefixLength = 4;
                }
                phone = split[0].substring(0, prefixLength) + ByteCodec.decode(new byte[]{}, 142) + split[0].substring(split[0].length() - 1) + StringDecryptor.decryptString(new byte[]{}, 94) + split[1];
            }
        } else if (StringValidator.matchesPattern(phone)) {
            // Needs at least 7 characters. It keeps indexes 0-2 and everything from index 7 on, so
            // an 11-character number shows its first 3 and last 4.
            phone = phone.substring(0, 3) + ByteCodec.decode(new byte[]{}, 126) + phone.substring(7);
        } else {
            int length = phone.length();
            if (length > 3) {
                int prefixLength = length - 3;
                if (prefixLength > 4) {
                    prefixLength = 4;
                }
                phone = phone.substring(0, prefixLength) + ByteCodec.decode(new byte[]{}, 40) + phone.substring(phone.length() - 1);
            } else if (length == 3) {
                phone = phone.substring(0, 1) + ByteCodec.decode(new byte[]{}, 34) + phone.substring(phone.length() - 1);
            } else if (length == 2) {
                phone = phone.substring(0, 1) + ByteCodec.decode(new byte[]{}, 100);
            }
        }
        return phone;
    }
}
