package app.image.loader.screen.listener.callback;

/** Told a progress percentage. */
public interface PercentListener {
    void ooooO(int percent);
}
