package app.image.loader.screen.listener.callback;

/** Marks a box-ad listener that is handed to the SDK through registerBoxCallback. */
public interface RequestMarker {
}
