package app.ads.bridge;

/** Listeners for on/off state answers. */
public class StateCallbacks {

    public interface StateListener {
    }
}
