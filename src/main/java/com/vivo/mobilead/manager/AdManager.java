package com.vivo.mobilead.manager;

/**
 * The ad SDK's app-wide state: whether the app is paused or visible (kept by the activity tracker),
 * and whether a finished APK download installs at once.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private volatile boolean paused;
    private volatile boolean visible;
    private volatile boolean autoInstall = true;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}
