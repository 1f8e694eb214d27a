package app.image.loader.screen.listener.lifecycle;

/** The lifecycle service's contract. */
public interface LifecycleCallbacks {
}
