/*
 * Handler that quits its own looper after ten idle seconds. sendMessageAtTime records the latest
 * time any ordinary message is due and cancels a pending quit. After each dispatched message,
 * resetIdleTimer re-arms the quit once that latest time has passed. Handling the quit removes the
 * handler from ThreadManager, which quits the looper, and later resets are ignored.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class IdleQuitHandler extends Handler {
    private static final boolean DEBUG = true;
    private static final String LOG_TAG = null;
    private static final int IDLE_TIMEOUT_MS = 10000;
    private static final int QUIT_WHAT = -0x1B;
    private final String name;
    private boolean quitRequested = false;
    private long scheduledTime = -1;

    public IdleQuitHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
        log(StringDecryptor.decryptString(new byte[]{}, 33));
    }

    // Schedules the quit message once the latest scheduled message time has passed.
    private void resetIdleTimer() {
        if (quitRequested) {
            return;
        }
        // Example: if the last message was due at 5000 and dispatch ends at 5002, diff is 2 and
        // the quit is set for 15002. A negative diff means a later message is still queued, and
        // its dispatch re-arms the timer.
        long diff = SystemClock.uptimeMillis() - scheduledTime;
        log(StringDecryptor.decryptString(new byte[]{}, 118) +
                diff + ByteCodec.decode(new byte[]{}, 137));
        if (diff >= 0) {
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    private void log(String msg) {
        if (DEBUG) {
            msg = name + StringDecryptor.decryptString(new byte[]{}, 48) + msg;
            VLog.d(StringDecryptor.decryptString(new byte[]{}, 51), msg);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(ByteCodec.decode(new byte[]{}, 150) + msg.what);
        super.dispatchMessage(msg);
        resetIdleTimer();
    }

    @Override
    public void handleMessage(Message msg) {
        log(ByteCodec.decode(new byte[]{}, 104) + msg.what);
        if (msg.what == QUIT_WHAT) {
            ThreadManager.getInstance().removeHandler(name);
            removeMessages(QUIT_WHAT);
            quitRequested = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(ByteCodec.decode(new byte[]{}, 16) + msg.what);
        // The quit message is left out, so scheduling it neither moves scheduledTime forward nor
        // cancels itself.
        if (msg.what != QUIT_WHAT) {
            if (scheduledTime < uptimeMillis) {
                scheduledTime = uptimeMillis;
                removeMessages(QUIT_WHAT);
            }
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
