/*
 * Checks that calls on EventReporter, EventLogger and ErrorReporter become HTTP requests to a
 * local server that ReportDispatcher.REPORT_URL points at. Each test reads the raw queries in
 * arrival order and splits each one into its repeated parameter values. It then compares the
 * positions for code, network, seconds, time and the two params. The requested method also asserts
 * that no further request arrives, so an extra report fails the test.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ad.launch.report.NetworkTypeCode;
import ad.launch.report.ReportDispatcher;
import ad.launch.type.ClickParams;

@RunWith(RobolectricTestRunner.class)
public class AdEventReportTest {
    private HttpServer server;
    /** The raw queries of the report requests that reached the local report server, in order. */
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the report
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            // Answers 200 with no body (length -1) and closes the exchange.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ReportDispatcher.REPORT_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @After
    public void stopServer() {
        // Reset so the static URL set for this server does not carry into other tests.
        ReportDispatcher.REPORT_URL = "";
        server.stop(0);
    }

    /** The next n report queries, and no more. */
    private List<String> requested(int n) throws InterruptedException {
        List<String> got = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Reports arrive from another thread, so each one is awaited for up to ten seconds; a
            // timeout yields null and fails the assertion.
            String query = queries.poll(10, TimeUnit.SECONDS);
            assertTrue(query != null);
            got.add(query);
        }
        // A further 300 ms wait must find nothing; for example, requested(2) fails if a third
        // query arrives.
        assertNull(queries.poll(300, TimeUnit.MILLISECONDS));
        return got;
    }

    /** A requested event's fields: code, network, seconds, time, param1, param2. */
    private static List<String> fields(String query) {
        // Prefixing "?" lets the raw query parse as a URI query, and the values come back in the
        // order they appear.
        return Uri.parse("?" + query).getQueryParameters("");
    }

    private List<List<String>> reported(int n) throws InterruptedException {
        List<List<String>> events = new ArrayList<>();
        for (String query : requested(n)) {
            events.add(fields(query));
        }
        return events;
    }

    @Test
    public void durationEventCarriesSecondsAndTime() throws Exception {
        NetworkTypeCode network = new NetworkTypeCode();
        EventReporter.reportDurationEvent(network, 42L, 1000L);
        EventReporter.reportHideEvent(network, 2000L);

        List<List<String>> events = reported(2);
        // The duration event carries seconds 42 and time 1000. The hide event takes no seconds, so
        // its seconds field reads "0".
        assertEquals(List.of("2300005", String.valueOf(network), "42", "1000", "", ""), events.get(0));
        assertEquals(List.of("2300002", String.valueOf(network), "0", "2000", "", ""), events.get(1));
    }

    @Test
    public void loggerPutsCodeAndParamInTheirPlaces() throws Exception {
        EventLogger.reportWithCode(7, 3);
        EventLogger.reportWithParam(8, 5);

        List<List<String>> events = reported(2);
        // Only code, param1 and param2 are compared: reportWithCode puts its second value in
        // param2, and reportWithParam puts it in param1.
        assertEquals(List.of("7", "", "3"), List.of(events.get(0).get(0), events.get(0).get(4), events.get(0).get(5)));
        assertEquals(List.of("8", "5", ""), List.of(events.get(1).get(0), events.get(1).get(4), events.get(1).get(5)));
    }

    @Test
    public void interstitialErrorsGetTheirCodesAndMessage() throws Exception {
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL_FULLSCREEN, false, null, 9, new IllegalStateException("boom"));
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL, true, null, 10, null);
        // Three errors are reported but only two queries are expected, so the rewarded-video error
        // must send nothing.
        ErrorReporter.reportError(ClickParams.REWARDVIDEOAD, false, null, 11, new Exception());

        List<String> queries = requested(2);
        List<String> first = fields(queries.get(0));
        List<String> second = fields(queries.get(1));
        assertEquals(List.of("1030007", "9", ""), List.of(first.get(0), first.get(4), first.get(5)));
        // The exception message is looked for in the raw query, since it lies outside the compared
        // fields.
        assertTrue(queries.get(0).contains("boom"));
        assertEquals(List.of("1031007", "10", ""), List.of(second.get(0), second.get(4), second.get(5)));
        // With no exception given, the second report has exactly six fields.
        assertEquals(6, second.size());
    }
}
