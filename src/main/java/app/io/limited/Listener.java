package app.io.limited;

/** Told how many bytes a copy target holds so far. */
public interface Listener {
    void report(long bytes);
}
