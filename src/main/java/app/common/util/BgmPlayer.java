/*
 * Plays one music asset through a single MediaPlayer held by a process-wide singleton. Starting a
 * track releases the previous player first. Pause and resume act on the current player and keep
 * the paused state in a flag.
 */
package app.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays the game's background music from an asset, and pauses and resumes it. */
public class BgmPlayer {

    private static BgmPlayer instance;

    private final Context context;
    private MediaPlayer player;
    private boolean mIsPaused;

    private BgmPlayer(Context context) {
        // Keeps only the application context, so the singleton holds on to no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized BgmPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new BgmPlayer(context);
        }
        return instance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(loop);
            player.prepare();
            player.start();
            mIsPaused = false;
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
        }
    }

    public void pauseBackgroundMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // The flag is set even when nothing is playing, so a later resume only clears it.
        mIsPaused = true;
    }

    public void resumeBackgroundMusic() {
        if (player != null && mIsPaused) {
            player.start();
        }
        mIsPaused = false;
    }

    public boolean isPaused() {
        return mIsPaused;
    }
}
