package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ad.launch.net.RequestCallback;
import ad.launch.net.request.Request;
import ad.launch.net.request.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private HttpServer server;
    private final AtomicReference<String> seenHeader = new AtomicReference<>();
    private final AtomicReference<String> seenQuery = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenHeader.set(exchange.getRequestHeaders().getFirst("X-Ad"));
            seenQuery.set(exchange.getRequestURI().getQuery());
            byte[] body = "ok".getBytes("UTF-8");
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
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(200, got.get().getStatusCode());
        assertEquals("banner", seenHeader.get());
        assertTrue(seenQuery.get().startsWith("id=1&"));
    }

    @Test
    public void unreachableHostGoesToFailure() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Exception> failure = new AtomicReference<>();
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
}
