/*
 * Checks that PluginUpdateTask reports failure code 40216 to its listener and that no HTTP request
 * reaches the server. A JDK HttpServer on the loopback address counts each request it gets. The
 * static PLUGIN_UPDATE_URL points at that server while the task runs, and the finally block stops
 * the server and puts "" back. The listener writes every outcome into one list, so any result
 * other than a single 40216 fails the check.
 */
package com.vivo.mobilead.task;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.model.VAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTaskTest {

    /** With the address set to this machine, the request stops at AdHttpExecutor's setRequestMethod(""): nothing reaches the server. */
    @Test
    public void theRequestStopsBeforeTheServerAndTheListenerHearsTheFailureCode() throws Exception {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        final AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system choose a free port, read back below through getAddress; a backlog
        // of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            served.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // A static field shared by all code in the process, so the finally block below restores
        // it.
        RequestUrls.PLUGIN_UPDATE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/update";
        final List<Integer> codes = new ArrayList<>();
        try {
            new PluginUpdateTask(1, 2, new PluginInterface.OnPluginUpdateListener() {
                public void onSuccess(String data) {
                    // A success adds 0, so it cannot pass as the expected failure code.
                    codes.add(0);
                }

                public void onFailure(String detail, int code) {
                    codes.add(code);
                }
            }).call();
        } finally {
            server.stop(0);
            RequestUrls.PLUGIN_UPDATE_URL = "";
        }
        assertEquals(List.of(40216), codes);
        // Zero requests served shows the failure happened before anything was sent.
        assertEquals(0, served.get());
    }
}
