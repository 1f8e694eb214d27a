/*
 * Returns the stored token, requesting a new one when none is stored or the token's age exceeds
 * the stored validity, and recording a refresh time when the age only exceeds the refresh
 * interval. The age is measured in whole seconds from the stored token time, and the difference is
 * made absolute so that a clock moved backwards still ages the token.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class TokenProvider {
    /**
     * Synchronized so that two threads cannot both see an expired token and each request a
     * replacement.
     */
    public static synchronized String getToken(Context context, SharedPreferences preferences) {
        TokenStore store = TokenStore.create(context, preferences);

        long now = System.currentTimeMillis();
        String tokenValue = store.getTokenValue();
        long tokenTime = store.getTokenTime();
        // For example, a now of 20,000,000 ms and a token time of 5,599,000 ms give 14,401 s. That
        // is within the default 28,800 validity but above the default 14,400 refresh interval, so
        // the refresh branch runs.
        long timeDiffSeconds = (Math.abs(now - tokenTime)) / 1000;

        if (TextUtils.isEmpty(tokenValue) || timeDiffSeconds > store.getValidity()) {
            // The current time becomes the new token time, and the new token is returned before
            // the provider has answered.
            String newToken = TokenFetcher.requestToken(context, store, now);
            if (AdLog.debug) {
                AdLog.info(StringDecryptor.decryptString(new byte[]{}, 119), StringDecryptor.decryptString(new byte[]{}, 249) + newToken
                        + StringDecryptor.decryptString(new byte[]{}, 4) + tokenTime
                        + StringDecryptor.decryptString(new byte[]{}, 146) + store.getValidity());
            }
            return newToken;
        }

        if (timeDiffSeconds > store.getRefreshInterval()) {
            // Only the refresh time is written; the token time is unchanged, so later calls keep
            // taking this branch until the token expires.
            store.saveRefreshTime(now);
            if (AdLog.debug) {
                AdLog.info(ByteCodec.decode(new byte[]{}, 31), StringDecryptor.decryptString(new byte[]{}, 168) + tokenValue
                        + ByteCodec.decode(new byte[]{}, 54)
                        + tokenTime
                        + StringDecryptor.decryptString(new byte[]{}, 166)
                        + store.getRefreshInterval());
            }
            return tokenValue;
        }

        if (AdLog.debug) {
            AdLog.info(StringDecryptor.decryptString(new byte[]{}, 8), StringDecryptor.decryptString(new byte[]{}, 251) + tokenValue
                    + StringDecryptor.decryptString(new byte[]{}, 91) + tokenTime
                    + StringDecryptor.decryptString(new byte[]{}, 207) + store.getRefreshInterval());
        }
        return tokenValue;
    }
}
