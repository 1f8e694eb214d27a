package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.util.VADLog;

/** Subscribes an ad to its status messages (through {@link ReceiverManager}), keyed by the ad's id. */
public class BroadcastManager {
    public static void register(AdModel ad, MessageListener listener) {
        if (ad != null && listener != null) {
            ReceiverManager.getInstance().addListener(ad.getAdId(), listener);
            ReceiverManager.getInstance().onKeyAdded(ad.getAdId());
        }
    }

    public static void unregister(AdModel ad) {
        if (ad != null) {
            ReceiverManager.getInstance().removeKey(ad.getAdId());
        }
    }

    /** A status message reached an ad shown in an activity; it is logged while that activity is on top. */
    public static void register(BroadcastPayload payload, AdModel ad, Activity activity) {
        if (payload != null && ad != null && ActivityTracker.getInstance().isTopActivity(activity)) {
            VADLog.d("BroadcastManager", ad.getAdId() + " " + payload.getMessage());
        }
    }
}
