package app.image.loader.screen.listener.callback;

/** Marks an integral-data listener. */
public interface ImageRequest {
}
