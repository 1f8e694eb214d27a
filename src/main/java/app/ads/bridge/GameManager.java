package app.ads.bridge;

/**
 * The game's SDK manager. Its callers hand it their listeners; the outcomes are reported to them
 * through these interfaces.
 */
public class GameManager {

    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public interface ExitListener {
        void exit();
    }
}
