package app.callback;

/** Receives the result of a social-login request. */
public interface ResponseCallback {
}
