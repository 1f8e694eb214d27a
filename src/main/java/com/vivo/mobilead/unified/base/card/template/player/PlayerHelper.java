/*
 * Plays audio from a URL with a single MediaPlayer that each new URL replaces. setPlayerUrl
 * releases the earlier player, then prepares the new one asynchronously and starts it once
 * prepared, unless pause was called first. The paused flag carries over from one URL to the next.
 * isPlaying and resume catch IllegalStateException, and pause only acts through isPlaying.
 */
package com.vivo.mobilead.unified.base.card.template.player;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.util.VADLog;

/** Plays a template ad's sound track from its URL; pause, resume and release follow the ad's lifecycle. */
public class PlayerHelper {
    private MediaPlayer player;
    private ViewBase root;
    /**
     * setPlayerUrl never resets it, so a pause called before or during preparation keeps the next
     * track from starting.
     */
    private boolean paused;

    public void attach(ViewBase root) {
        this.root = root;
    }

    public void setPlayerUrl(String url) {
        // Releasing first means only one player exists at a time.
        release();
        if (TextUtils.isEmpty(url)) return;
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!paused) mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            VADLog.print(e);
            // A failed setup is released, so player goes back to null instead of holding a
            // half-built object.
            release();
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pause() {
        paused = true;
        if (isPlaying()) player.pause();
    }

    public void resume() {
        paused = false;
        try {
            // Before preparation finishes, start throws and is only logged; the prepared listener
            // then starts playback because paused is now false.
            if (player != null && !player.isPlaying()) player.start();
        } catch (IllegalStateException e) {
            VADLog.print(e);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
