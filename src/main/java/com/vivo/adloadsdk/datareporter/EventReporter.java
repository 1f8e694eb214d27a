package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/** Where the plugin host sends its events: {@link #a()} names the host's plugin id. */
public interface EventReporter {
    int a();

    void a(String event, HashMap<String, String> params);
}
