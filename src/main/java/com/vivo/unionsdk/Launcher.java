package com.vivo.unionsdk;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times the player's session for the vivo app: started once the app is connected, stopped while the
 * game is in the background, resumed when it returns.
 */
public class Launcher {
    private final Context context;
    private final int appType;
    private boolean stopped = true;
    private boolean foreground;
    private long startedAt;
    private long playedMillis;

    public Launcher(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public void start() {
        playedMillis = 0;
        resume();
    }

    public void resume() {
        if (stopped) {
            stopped = false;
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (!stopped) {
            stopped = true;
            playedMillis += SystemClock.elapsedRealtime() - startedAt;
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }
}
