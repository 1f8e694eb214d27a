package com.vivo.adloadsdk.loader;

/** A plugin part (activity, view ...) could not be loaded. */
public class LoadException extends Exception {
    public LoadException(Throwable cause) {
        super(cause);
    }
}
