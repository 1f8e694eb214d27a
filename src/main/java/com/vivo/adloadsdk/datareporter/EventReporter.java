package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/** Where the plugin host sends its events: {@link #getHostId()} names the host's plugin id. */
public interface EventReporter {
    int getHostId();

    void report(String event, HashMap<String, String> params);
}
