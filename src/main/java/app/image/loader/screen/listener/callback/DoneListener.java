package app.image.loader.screen.listener.callback;

/** Marks the listener told when initialisation is done. */
public interface DoneListener {
}
