package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in player's ids and where the floating assistant view was left, kept across runs. */
public class UserConfig {
    private static UserConfig instance;
    private final SharedPreferences prefs;

    private UserConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_user_config", Context.MODE_PRIVATE);
    }

    public static synchronized UserConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UserConfig(context);
        }
        return instance;
    }

    public void setUid(String uid) {
        prefs.edit().putString("uid", uid).apply();
    }

    public String getUserId() {
        return prefs.getString("uid", "");
    }

    /** The player's open id: the id they signed in with. */
    public String getUserOpenId() {
        return getUserId();
    }

    public void setAssistBounds(int x, int y) {
        prefs.edit().putInt("assist_x", x).putInt("assist_y", y).apply();
    }

    public int[] getAssistBounds() {
        return new int[]{prefs.getInt("assist_x", 0), prefs.getInt("assist_y", 0)};
    }
}
