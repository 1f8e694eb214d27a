package app.image.loader.screen.listener.callback.result;

/** Marks a listener for a result of type T. */
public interface TypedMarker<T> {
}
