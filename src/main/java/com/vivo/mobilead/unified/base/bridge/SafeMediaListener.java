/*
 * Wraps another MediaListener so that video playback callbacks reach it only when one is set. Any
 * Exception the wrapped listener throws is caught and logged as a debug message instead of
 * propagating to the caller. The delegate lives in a public mutable field that setListener
 * replaces, and until it is set every callback does nothing.
 */
package com.vivo.mobilead.unified.base.bridge;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VOpenLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SafeMediaListener implements MediaListener {
    /**
     * Public and replaceable at any time; while it is null, each callback is dropped without
     * logging.
     */
    public MediaListener listener;

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoCached() {
        try {
            if (listener != null) {
                listener.onVideoCached();
            }
        } catch (Exception e) {
            // Concatenating onto a string literal keeps msg non-null even when getMessage()
            // returns null, in which case the text "null" is logged.
            String msg = "" + e.getMessage();
            VOpenLog.d(StringDecryptor.decode(new byte[]{}, 217), msg);
        }
    }

    @Override
    public void onVideoCompletion() {
        try {
            if (listener != null) {
                listener.onVideoCompletion();
            }
        } catch (Exception e) {
            String msg = "" + e.getMessage();
            VOpenLog.d(StringDecryptor.decode(new byte[]{}, 181), msg);
        }
    }

    @Override
    public void onVideoError(VivoAdError error) {
        try {
            if (listener != null) {
                listener.onVideoError(error);
            }
        } catch (Exception e) {
            String msg = "" + e.getMessage();
            VOpenLog.d(ByteCodec.decode(new byte[]{}, 49), msg);
        }
    }

    @Override
    public void onVideoPause() {
        try {
            if (listener != null) {
                listener.onVideoPause();
            }
        } catch (Exception e) {
            String msg = "" + e.getMessage();
            VOpenLog.d(StringDecryptor.decode(new byte[]{}, 158), msg);
        }
    }

    @Override
    public void onVideoPlay() {
        try {
            if (listener != null) {
                listener.onVideoPlay();
            }
        } catch (Exception e) {
            String msg = "" + e.getMessage();
            VOpenLog.d(ByteCodec.decode(new byte[]{}, 193), msg);
        }
    }

    @Override
    public void onVideoStart() {
        try {
            if (listener != null) {
                listener.onVideoStart();
            }
        } catch (Exception e) {
            String msg = "" + e.getMessage();
            VOpenLog.d(ByteCodec.decode(new byte[]{}, 2), msg);
        }
    }

    /**
     * Progress updates are accepted but neither stored nor forwarded, so the wrapped listener
     * never receives them through this class.
     */
    public void updateProgress(long progress, long duration) {
    }
}
