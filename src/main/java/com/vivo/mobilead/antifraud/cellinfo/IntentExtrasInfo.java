/*
 * Reads five integer extras from the current sticky broadcast for one action and returns them in a
 * map under keys decoded at run time. The action, the extra names and the map keys all come from
 * StringDecryptor or ByteCodec, and the keys are decoded separately from the extra names. Any
 * failure before all five values are read yields an empty map rather than a partial one.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import com.vivo.mobilead.antifraud.app.AppContextHolder;

public final class IntentExtrasInfo {
    public static Map<String, Integer> collectIntExtras() {
        Map<String, Integer> map = new HashMap<>();
        Context context = AppContextHolder.context;
        // Without a context in AppContextHolder no broadcast can be queried, so the empty map is
        // returned.
        if (context == null) {
            return map;
        }

        int firstExtra;
        int secondExtra;
        int thirdExtra;
        int fourthExtra;
        int fifthExtra;
        try {
            // a null receiver only returns the current sticky intent
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 9)));
            if (intent == null) {
                return map;
            }

            firstExtra = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 59), 0);
            secondExtra = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 164), 0);
            // Unlike the other four, this extra defaults to 100 when it is absent.
            thirdExtra = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 192), 100);
            fourthExtra = intent.getIntExtra(ByteCodec.decode(new byte[]{}, 36), 0);
            fifthExtra = intent.getIntExtra(ByteCodec.decode(new byte[]{}, 117), 0);
        } catch (Exception e) {
            return map;
        }

        String firstKey = StringDecryptor.decryptString(new byte[]{}, 108);
        // If any two decoded keys are equal, the later put replaces the earlier value, so the map
        // can hold fewer than five entries.
        map.put(firstKey, firstExtra);
        String secondKey = ByteCodec.decode(new byte[]{}, 134);
        map.put(secondKey, secondExtra);
        String thirdKey = StringDecryptor.decryptString(new byte[]{}, 55);
        map.put(thirdKey, thirdExtra);
        String fourthKey = ByteCodec.decode(new byte[]{}, 128);
        map.put(fourthKey, fourthExtra);
        // This key comes from the same decode call as the second extra's name.
        String fifthKey = StringDecryptor.decryptString(new byte[]{}, 164);
        map.put(fifthKey, fifthExtra);
        return map;
    }
}
