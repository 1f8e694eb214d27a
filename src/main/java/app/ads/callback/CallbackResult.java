package app.ads.callback;

/** The result handed to a ResponseCallback. */
public class CallbackResult {
}
