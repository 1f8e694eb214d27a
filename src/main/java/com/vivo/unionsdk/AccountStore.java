package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers the open id of the last account that signed in through the web page. */
public class AccountStore {
    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_account", Context.MODE_PRIVATE);
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public void saveOpenId(String openId) {
        prefs.edit().putString("open_id", openId).apply();
    }
}
