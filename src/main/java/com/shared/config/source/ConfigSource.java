package com.shared.config.source;

/** A source a dialog's config is read from; the native side reads it. */
public interface ConfigSource {
}
