package app.image.loader.screen.listener.callback;

/** Marks the listener told when the analytics SDK's init has succeeded. */
public interface SuccessListener {
}
