package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ad.launch.report.NetworkTypeCode;
import ad.launch.type.ClickParams;

@RunWith(RobolectricTestRunner.class)
public class AdEventReportTest {

    /** The report requests handed to the HTTP requester so far (their URLs, as it logs them). */
    private static List<String> requested() {
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdLaunch")) {
            if (item.type == Log.DEBUG && item.msg.startsWith("?")) {
                urls.add(item.msg);
            }
        }
        return urls;
    }

    /** Each requested event's fields: code, network, seconds, time, param1, param2. */
    private static List<List<String>> reported() {
        List<List<String>> events = new ArrayList<>();
        for (String url : requested()) {
            events.add(Uri.parse(url).getQueryParameters(""));
        }
        return events;
    }

    @Test
    public void durationEventCarriesSecondsAndTime() {
        NetworkTypeCode network = new NetworkTypeCode();
        EventReporter.reportDurationEvent(network, 42L, 1000L);
        EventReporter.reportHideEvent(network, 2000L);

        List<List<String>> events = reported();
        assertEquals(2, events.size());
        assertEquals(List.of("2300005", String.valueOf(network), "42", "1000", "", ""), events.get(0));
        assertEquals(List.of("2300002", String.valueOf(network), "0", "2000", "", ""), events.get(1));
    }

    @Test
    public void loggerPutsCodeAndParamInTheirPlaces() {
        EventLogger.reportWithCode(7, 3);
        EventLogger.reportWithParam(8, 5);

        List<List<String>> events = reported();
        assertEquals(List.of("7", "", "3"), List.of(events.get(0).get(0), events.get(0).get(4), events.get(0).get(5)));
        assertEquals(List.of("8", "5", ""), List.of(events.get(1).get(0), events.get(1).get(4), events.get(1).get(5)));
    }

    @Test
    public void interstitialErrorsGetTheirCodesAndMessage() {
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL_FULLSCREEN, false, null, 9, new IllegalStateException("boom"));
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL, true, null, 10, null);
        ErrorReporter.reportError(ClickParams.REWARDVIDEOAD, false, null, 11, new Exception());

        List<List<String>> events = reported();
        assertEquals(2, events.size());
        assertEquals(List.of("1030007", "9", ""), List.of(events.get(0).get(0), events.get(0).get(4), events.get(0).get(5)));
        assertTrue(requested().get(0).contains("boom"));
        assertEquals(List.of("1031007", "10", ""), List.of(events.get(1).get(0), events.get(1).get(4), events.get(1).get(5)));
        assertEquals(6, events.get(1).size());
    }
}
