package app.image.loader.screen.listener.callback;

/** Marks an upload-result listener. */
public interface CallbackMarker {
}
