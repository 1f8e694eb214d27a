package com.vivo.mobilead.video;

/** The controls of an ad's media player. */
public interface PlayerView {
    void pause();

    void resume();

    void stop();

    int getDuration();

    int getCurrentPosition();
}
