package com.vivo.mobilead.util.broadcast;

/** Told of an ad status message for the key it listens to. */
public interface MessageListener {
    void onMessage(BroadcastPayload payload);
}
