/*
 * Handles exposure of an ad view. checkExposure logs an event for the ad id when its click params
 * enable clicks or reporting, and buildKey records a key composed with those click params under
 * the ad id. showExposure runs the check, then builds the key. Two shared atomics hold a last
 * exposure time and an interval.
 */
package ad.launch.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import ad.launch.context.AppContextHolder;
import ad.launch.context.key.KeyComposer;
import ad.sdk.core.internal.feature.model.AdInfo;
import ad.launch.type.ClickParams;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ViewExposureTracker {
    public static final AtomicLong lastExposureTime = new AtomicLong(0);
    /**
     * Interval in milliseconds, 60000 by default, which is one minute.
     */
    public static final AtomicLong exposureIntervalMillis = new AtomicLong(60000L);

    public static void showExposure(View view, AdInfo adInfo, int exposureType) {
        checkExposure(view, adInfo, exposureType);
        String key = StringDecryptor.decryptString(new byte[]{}, 60);
        buildKey(key, adInfo);
        throw null;
    }

    public static void showExposureDefault(View view, AdInfo adInfo) {
        // Uses exposure type 2 for callers that give none.
        showExposure(view, adInfo, 2);
        throw null;
    }

    public static void handleViewEvent(View view, AdInfo adInfo, String strategy, View view2) {
        String key = ByteCodec.decode(new byte[]{}, 4);
        buildKey(key, adInfo);
        throw null;
    }

    public static void checkExposure(View view, AdInfo adInfo, int exposureType) {
        ClickParams clickAttr = adInfo.getClickParams();
        // Either flag is enough to log the event; with both false the method returns with no side
        // effects.
        if (clickAttr.isClickEnabled() || clickAttr.isReportEnabled()) {
            String decodeKey = ByteCodec.decode(new byte[]{}, 91);

            String adId = adInfo.getAdId();
            AppContextHolder.getInstance()
                    .getLogger()
                    .logEvent(decodeKey, adId, 0);
            throw null;
        }
    }

    public static String buildKey(String key, AdInfo adInfo) {
        // KeyComposer.compose combines the key with the ad's click params, and the result is
        // recorded against the ad id.
        AppContextHolder.getInstance().getLogger().recordKey(KeyComposer.compose(key, adInfo.getClickParams()), adInfo.getAdId());
        throw null;
    }
}
