/*
 * Drives HttpRequester against a local HTTP server that records the X-Ad header, the query and
 * every request URI it receives. The server answers 404 for /missing and 200 with the body "ok"
 * otherwise. Callbacks come from other threads, so the tests wait on latches or on the queue. They
 * cover a GET with headers, a failed connection, and the report traffic when a monitoring setting
 * is on.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ad.launch.context.AppContextHolder;
import ad.launch.net.RequestCallback;
import ad.launch.net.request.Request;
import ad.launch.net.request.Response;
import ad.launch.report.ReportDispatcher;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private HttpServer server;
    /**
     * Atomic references let the test thread read what the server thread stored.
     */
    private final AtomicReference<String> seenHeader = new AtomicReference<>();
    private final AtomicReference<String> seenQuery = new AtomicReference<>();
    private final BlockingQueue<Uri> seen = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenHeader.set(exchange.getRequestHeaders().getFirst("X-Ad"));
            seenQuery.set(exchange.getRequestURI().getQuery());
            // Every request is queued as a parsed Uri, so a test can check the order and the count
            // of requests.
            seen.add(Uri.parse(exchange.getRequestURI().toString()));
            byte[] body = "ok".getBytes("UTF-8");
            // The body length is declared up front, so the two bytes go out with a fixed content
            // length.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void getIsSentWithHeadersAndModeParameter() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Response> got = new AtomicReference<>();
        HttpRequester.request(url("/track?id=1"), true, Collections.singletonMap("X-Ad", "banner"), new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                got.set(response);
                done.countDown();
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                done.countDown();
            }
        }, false, null, 0, 3);
        // The callback runs on another thread; the latch waits up to ten seconds for either
        // outcome.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(200, got.get().getStatusCode());
        assertEquals("banner", seenHeader.get());
        // The query starts with the URL's own id=1 followed by "&", so the requester appends at
        // least one parameter after it.
        assertTrue(seenQuery.get().startsWith("id=1&"));
    }

    @Test
    public void unreachableHostGoesToFailure() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Exception> failure = new AtomicReference<>();
        // Stopping the server first makes the connection fail, so onFailure should count down with
        // an exception.
        server.stop(0);
        HttpRequester.requestWithCallback(url("/gone"), false, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                done.countDown();
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                failure.set(exception);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failure.get() != null);
    }

    @Test
    public void withTheMonitorOnAReportIsSentOnceAndARequestReportsOnce() throws Exception {
        // The setting is set to 3 for this test and reset to 0 in finally, so it does not leak
        // into other tests.
        AppContextHolder.getInstance().getSettings().putInt("", 3);
        ReportDispatcher.REPORT_URL = url("/report");
        try {
            ReportDispatcher.report(1408004, null);
            HttpRequester.requestWithPriority(url("/track"), false);
            // Expected in order: the explicit report with code 1408004, then a report carrying the
            // setting's value 3, then the tracked request with no value for the parameter read.
            for (String expected : new String[]{"/report 1408004", "/report 3", "/track "}) {
                Uri got = seen.poll(10, TimeUnit.SECONDS);
                assertEquals(expected, got.getPath() + " " + got.getQueryParameter(""));
            }
            // No fourth request may arrive within 300 ms, so each report and the request are sent
            // exactly once.
            assertNull(seen.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            AppContextHolder.getInstance().getSettings().putInt("", 0);
            ReportDispatcher.REPORT_URL = "";
        }
    }
}
