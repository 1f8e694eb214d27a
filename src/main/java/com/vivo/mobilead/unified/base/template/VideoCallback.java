package com.vivo.mobilead.unified.base.template;

/** Told of a template ad's video and web page events. */
public interface VideoCallback {
}
