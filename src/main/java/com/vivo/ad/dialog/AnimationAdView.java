package com.vivo.ad.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.lottie.TextDelegate;

/**
 * An animated (Lottie) ad creative: it keeps its animation file and play state, and listens for
 * shakes while it is on screen. The animation player is outside code that the project does not
 * hold and does not rebuild, so it plays and draws nothing.
 */
public class AnimationAdView extends ImageView {
    private String animationFile;
    private String animationName;
    private LottieTask compositionTask;
    private TextDelegate textDelegate;
    private ShakeManager shakeManager;
    private int sceneType;
    private int type;
    private boolean looping;
    private boolean playing;
    private boolean paused;

    public AnimationAdView(Context context) {
        super(context);
    }

    /** Keeps the cached animation file and marks it as playing; no player draws it. */
    public void loadAnimation(String file, String name) {
        this.animationFile = file;
        this.animationName = name;
        this.playing = file != null;
    }

    public void setCompositionTask(LottieTask task) {
        this.compositionTask = task;
        this.playing = task != null;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loop(boolean looping) {
        this.looping = looping;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
        if (shakeManager != null && isAttachedToWindow()) {
            shakeManager.setActive(!paused);
            shakeManager.start();
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (shakeManager != null) {
            shakeManager.setActive(!paused);
        }
    }

    public void pauseAnimation() {
        playing = false;
    }

    public void resumeAnimation() {
        playing = animationFile != null || compositionTask != null;
    }

    public void stopAnimation() {
        playing = false;
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeManager != null) {
            shakeManager.setActive(!paused);
            shakeManager.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }
}
