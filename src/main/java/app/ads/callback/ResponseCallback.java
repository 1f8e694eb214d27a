package app.ads.callback;

/** Receives the result of an SDK request. */
public interface ResponseCallback {
    void onResult(CallbackResult result);
}
