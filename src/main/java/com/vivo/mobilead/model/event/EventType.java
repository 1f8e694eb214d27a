package com.vivo.mobilead.model.event;

/** Kinds of ad events. */
public enum EventType {
    CLICK,
    EXPOSE
}
