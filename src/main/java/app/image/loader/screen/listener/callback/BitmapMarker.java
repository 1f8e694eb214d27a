package app.image.loader.screen.listener.callback;

/** Marks a name/code result listener. */
public interface BitmapMarker {
}
