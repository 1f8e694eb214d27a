/*
 * Adapts three kinds of event to AdReporter's send calls, putting null in each slot the event has
 * no value for.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.adloadsdk.loader.LoadedPlugin;
import com.vivo.mobilead.model.common.ReportTypes;

/** Click and event reports of native ads and plug-in loads, through the SDK's report path (see {@link AdReporter}). */
public class ReportHelper {
    /**
     * Passes on the ad, the type and the click data, with null in the two slots between.
     */
    public static void report(Context context, AdModel ad, int type, String clickData) {
        AdReporter.send(ad, null, null, type, clickData);
    }

    public static void reportEvent(AdModel ad, ReportTypes type, String sourceAppend, int scene, String duration,
                                   String startTime, String playTime, String error, String extra, String tag) {
        AdReporter.sendExtra(ad, null, sourceAppend, extra, type, scene, duration, startTime, playTime, error, tag);
    }

    /**
     * A null plugin sends a null package name and a null error sends a null message, so the report
     * still goes out.
     */
    public static void reportEvent(LoadedPlugin plugin, String path, int result, long duration, String loader,
                                   Exception error) {
        AdReporter.send(null, null, null, plugin == null ? null : plugin.pkgName, path, result, duration,
                loader, error == null ? null : error.getMessage());
    }
}
