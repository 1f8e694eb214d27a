/*
 * Seals cookie text per account and reads it back, all in one private preferences file that also
 * holds the key and the last account name. The first call to key, from encrypt or decrypt, makes a
 * random 16-byte AES key and stores it Base64-encoded; later calls decode that same entry, so
 * every record depends on it staying in place. Encrypt stores a fresh nonce followed by the GCM
 * output under "c_" plus the account, and decrypt splits that blob at byte 12.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each account's web cookies encrypted (AES-GCM, with a key made once per install) in the
 * app's private preferences, and remembers the last account.
 */
public class CookieEncryptUtil {
    private static final String PREFS = "union_cookies";
    private static final String KEY = "key";
    private static final String LAST_ACCOUNT = "last_account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SecretKeySpec key(Context context) {
        SharedPreferences sp = prefs(context);
        String stored = sp.getString(KEY, null);
        byte[] raw;
        // No key is stored yet, so a new one is drawn and saved with apply, which writes in the
        // background while the same bytes are used right away.
        if (stored == null) {
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            sp.edit().putString(KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    public static boolean encrypt(Context context, String account, String cookies) {
        if (account == null || cookies == null) {
            return false;
        }
        try {
            // Each call draws a new random 12-byte nonce, because GCM must never reuse a nonce
            // with the same key.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(cookies.getBytes(StandardCharsets.UTF_8));
            // The blob is the nonce, then the ciphertext with its 16-byte tag: 20 bytes of cookie
            // text become 12 + 20 + 16 = 48 bytes before Base64.
            byte[] all = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(body, 0, all, iv.length, body.length);
            prefs(context).edit().putString("c_" + account, Base64.encodeToString(all, Base64.NO_WRAP)).apply();
            return true;
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "encrypt failed", e);
            return false;
        }
    }

    /** The account's cookies, or null when none are kept or they can't be decrypted. */
    public static String decrypt(Context context, String account) {
        String stored = prefs(context).getString("c_" + account, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The nonce is read back from the first 12 bytes, as encrypt laid it out; a changed
            // blob or a different key fails the tag check and lands in the catch.
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "decrypt failed", e);
            return null;
        }
    }

    public static void updateLastAccount(Context context, String account) {
        prefs(context).edit().putString(LAST_ACCOUNT, account).apply();
    }

    public static String getLastAccount(Context context) {
        return prefs(context).getString(LAST_ACCOUNT, null);
    }
}
