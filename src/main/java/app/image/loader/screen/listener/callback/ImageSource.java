package app.image.loader.screen.listener.callback;

/** Marks an order-data listener. */
public interface ImageSource {
}
