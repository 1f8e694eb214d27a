/*
 * Issues a new random token, stores it at once with the given time, and then, on a single
 * background thread, passes it to a content provider whose reply may carry new refresh and
 * validity times. requestToken returns the token without waiting for that query, while fetchToken
 * runs the same query on the calling thread. A non-empty reply is parsed as JSON, and its timing
 * values go to TokenStore.saveTimes; its status and token fields are only logged.
 */
package com.vivo.ad.token;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher {

    /**
     * Created on first request and then reused; the null check has no lock of its own, and the
     * caller shown here, TokenProvider.getToken, is synchronized.
     */
    private static ExecutorService executor;

    public static String requestToken(final Context context, TokenStore store, long tokenTime) {

        // Math.abs keeps the decimal text non-negative for every int except Integer.MIN_VALUE,
        // which stays negative; for example, nextInt returning -42 gives "42".
        final String token = Integer.toString(Math.abs(new SecureRandom().nextInt()));
        // Saved before the query is submitted, so the token and its time are stored even if the
        // background query later fails.
        store.saveToken(token, tokenTime);

        if (executor == null) {
            // With a core size of 0, a maximum of 1 and an unbounded queue, queries run one at a
            // time on one thread, which ends after three idle seconds.
            executor = new ThreadPoolExecutor(0, 1,
                    3L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetchToken(context, token, store);
            }
        });

        return token;
    }

    public static void fetchToken(Context context, String casKey, TokenStore store) {
        queryToken(context, casKey, store);
    }


    private static void queryToken(Context context, String casKey, TokenStore store) {
        // Cleared when no usable response could be obtained
        boolean invalid = true;

        try {
            String uriString = ByteCodec.decode(new byte[]{}, 161);

            Uri authority = Uri.parse(uriString);
            Bundle bundle = new Bundle();
            bundle.putString(ByteCodec.decode(new byte[]{}, 240), casKey);

            ContentResolver resolver = context.getContentResolver();
            String method = StringDecryptor.decryptString(new byte[]{}, 33);
            // The token travels under a decoded key in the extras Bundle, and the provider's reply
            // Bundle, or null, decides which branch follows.
            Bundle result = resolver.call(authority, method, null, bundle);

            if (result != null) {
                String response = result.getString(ByteCodec.decode(new byte[]{}, 146));

                AdLog.info(ByteCodec.decode(new byte[]{}, 177), StringDecryptor.decryptString(new byte[]{}, 160) + response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int status = jsonObject.optInt(StringDecryptor.decryptString(new byte[]{}, 13));
                            String token = jsonObject.optString(ByteCodec.decode(new byte[]{}, 191));

                            // Absent fields default to -1, which saveTimes ignores, so a reply
                            // without timings leaves the stored values unchanged.
                            long refreshInterval = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 142), -1L);
                            long validity = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 252), -1L);

                            store.saveTimes(refreshInterval, validity);

                            AdLog.info(StringDecryptor.decryptString(new byte[]{}, 9), ByteCodec.decode(new byte[]{}, 47) + status + ByteCodec.decode(new byte[]{}, 223) + token
                                    + StringDecryptor.decryptString(new byte[]{}, 189) + refreshInterval
                                    + StringDecryptor.decryptString(new byte[]{}, 69) + validity);

                        } catch (JSONException e) {
                            // A malformed JSON reply is logged here and leaves the flag set.
                            AdLog.error(StringDecryptor.decryptString(new byte[]{}, 230), ByteCodec.decode(new byte[]{}, 203), e);
                        }
                    } catch (Exception e) {
                        // Failures after a response was received are logged without clearing the flag
                        AdLog.error(StringDecryptor.decryptString(new byte[]{}, 220), StringDecryptor.decryptString(new byte[]{}, 175), e);
                    }
                } else {
                    // An empty response string clears the flag.
                    invalid = false;
                }
            } else {
                // A null reply Bundle, for instance when no provider answers, also clears the
                // flag.
                invalid = false;
            }
        } catch (Exception e) {
            AdLog.error(StringDecryptor.decryptString(new byte[]{}, 220), StringDecryptor.decryptString(new byte[]{}, 175), e);

            // Any failure before parsing, such as in the provider call itself, is logged and
            // clears the flag.
            invalid = false;
        }

        // Logs a fixed message only in the no-result, empty-response or call-failure cases above.
        if (!invalid) {
            AdLog.info(ByteCodec.decode(new byte[]{}, 93), ByteCodec.decode(new byte[]{}, 190));
        }
    }
}
