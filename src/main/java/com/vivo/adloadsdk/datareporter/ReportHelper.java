/*
 * Turns each plugin load into one plugin_load event with string parameters and sends it to the
 * reporter passed to LightApp.init.
 */
package com.vivo.adloadsdk.datareporter;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.loader.LoadedPlugin;

import java.util.HashMap;

/** Reports each plugin load (start 0, success 1, failure -1) to the host's reporter set on {@link LightApp}. */
public class ReportHelper {
    public static final String EVENT_LOAD = "plugin_load";

    public static void reportEvent(LoadedPlugin plugin, String path, int status, long duration, String loader, Exception error) {
        EventReporter reporter = LightApp.getInstance().getReporter();
        // With no reporter set, the event is dropped silently.
        if (reporter == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // A null plugin is reported with an empty plugin id instead of failing.
        params.put("plugin", plugin == null ? "" : String.valueOf(plugin.code));
        params.put("host", String.valueOf(reporter.getHostId()));
        params.put("path", path);
        params.put("status", String.valueOf(status));
        params.put("duration", String.valueOf(duration));
        params.put("loader", loader);
        if (error != null) {
            // The error entry is added only when an exception exists, holding its toString text.
            params.put("error", String.valueOf(error));
        }
        reporter.report(EVENT_LOAD, params);
    }
}
