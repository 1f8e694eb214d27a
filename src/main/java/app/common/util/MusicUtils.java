/*
 * Plays, pauses and resumes background music through BgmPlayer, gated by a remote extra and by
 * boolean flags kept in MmkvStore. initMusic first checks openBgMusic, then after 2.5 s looks for
 * a matching asset file, starts playback and stores a true flag. onPause and onResume follow the
 * activity lifecycle and act only when a stored flag is true, and the first onResume waits 10 s.
 * openMusicSw toggles playback on the UI thread and reports the new state to a MusicCallback.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.config.store.MainThreadPoster;
import app.config.store.MmkvStore;
import app.dialog.PopupController;
import sdk.core.lifecycle.SdkCore;

public class MusicUtils {

    /**
     * Cleared by the first onResume, so only that call takes the delayed path; being static, it
     * stays false for the rest of the process.
     */
    private static boolean isfirst = true;
    private static final String KEY_PLAY_MUSIC = ByteCodec.decode(new byte[]{}, 14);
    private static final String KEY_OPEN_MUSIC = ByteCodec.decode(new byte[]{}, 241);
    private static final String MUSIC_FILE_NAME = StringDecryptor.decryptString(new byte[]{}, 245);
    /**
     * Lists only the top level of the assets folder (empty path) and compares names exactly; an
     * IOException is logged and treated as not found.
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] files = assetManager.list("");
            for (String file : files) {
                if (file.equals(ByteCodec.decode(new byte[]{}, 153))) return true;
            }
        } catch (IOException e) { e.printStackTrace(); }
        return false;
    }

    public static void initMusic() {
        if (openBgMusic()) {
            // The context is fetched inside the runnable, when it fires 2500 ms later, not when
            // initMusic is called.
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = SdkCore.getInstance().getContext();
                    if (checkIfBgmExists(context)) {
                        BgmPlayer.getInstance(context).playBackgroundMusic(StringDecryptor.decryptString(new byte[]{}, 206), true);
                        MmkvStore.putBoolean(ByteCodec.decode(new byte[]{}, 233), true);
                    }
                }
            }, 2500);
        }
    }

    public static void onPause() {
        if (MmkvStore.getBoolean(ByteCodec.decode(new byte[]{}, 218), false)) {

            BgmPlayer.getInstance(SdkCore.getInstance().getResumedActivity()).pauseBackgroundMusic();
        }
    }
    public static void onResume() {
        // The first resume restores the music only after a delay
        if (isfirst) {
            // The flag is read when the runnable fires, so a change made during the 10 s wait
            // still takes effect.
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MmkvStore.getBoolean(StringDecryptor.decryptString(new byte[]{}, 172), false)) {
                        BgmPlayer.getInstance(SdkCore.getInstance().getResumedActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000);
            isfirst = false;
        }else {
            if (MmkvStore.getBoolean(StringDecryptor.decryptString(new byte[]{}, 148), false)) {
                BgmPlayer.getInstance(SdkCore.getInstance().getResumedActivity()).resumeBackgroundMusic();
            }
        }
    }
    public static boolean openBgMusic() {
        String gamemusic = PopupController.getInstance().getExtra(ByteCodec.decode(new byte[]{}, 167));
        // A missing or empty extra keeps music off.
        if (TextUtils.isEmpty(gamemusic)) {
            return false;
        }
        // Case-insensitive match against one expected value; any other value returns false.
        return gamemusic.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 68));
    }
    public static void openMusicSw(MusicCallback cb) {
        Activity cxt = SdkCore.getInstance().getResumedActivity();
        // cxt is the activity resumed at call time, and the toggle runs on its UI thread.
        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the player is paused, the callback gets true before playback resumes;
                // otherwise it gets false before the pause. The stored flag is then set to match
                // the new state.
                if (BgmPlayer.getInstance(cxt).isPaused()) {
                    cb.onMusic(true);
                    BgmPlayer.getInstance(cxt).resumeBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decryptString(new byte[]{}, 161), true);
                } else {
                    cb.onMusic(false);
                    BgmPlayer.getInstance(cxt).pauseBackgroundMusic();
                    MmkvStore.putBoolean(ByteCodec.decode(new byte[]{}, 153), false);
                }
            }
        });
    }

    public interface MusicCallback {
        void onMusic(boolean open);
    }
}
