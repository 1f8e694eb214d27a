package app.ads.bridge;

/** Listeners for yes/no answers. */
public class BoolCallbacks {

    public interface BoolListener {
        void onResponse(boolean result);
    }
}
