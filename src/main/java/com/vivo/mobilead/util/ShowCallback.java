package com.vivo.mobilead.util;

/** Shows a window once its activity can take it. */
public interface ShowCallback {
    void show();
}
