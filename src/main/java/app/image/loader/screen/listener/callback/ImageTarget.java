package app.image.loader.screen.listener.callback;

/** Marks a window-config listener (download complete, win config). */
public interface ImageTarget {
}
