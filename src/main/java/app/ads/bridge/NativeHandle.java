package app.ads.bridge;

/** The order listener that the SDK manager keeps for the native side. */
public interface NativeHandle {
}
