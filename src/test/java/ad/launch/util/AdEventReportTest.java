package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    /** The report events handed on so far, as the dispatcher writes them. */
    private static List<String> reported() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReport")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void durationEventCarriesSecondsAndTime() {
        NetworkTypeCode network = new NetworkTypeCode();
        EventReporter.reportDurationEvent(network, 42L, 1000L);
        EventReporter.reportHideEvent(network, 2000L);

        List<String> events = reported();
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("code=2300005 network=" + network + " seconds=42 time=1000 "));
        assertTrue(events.get(1).startsWith("code=2300002 network=" + network + " seconds=0 time=2000 "));
    }

    @Test
    public void loggerPutsCodeAndParamInTheirPlaces() {
        EventLogger.reportWithCode(7, 3);
        EventLogger.reportWithParam(8, 5);

        List<String> events = reported();
        assertTrue(events.get(0).startsWith("code=7 ") && events.get(0).contains(" param1=null param2=3 "));
        assertTrue(events.get(1).startsWith("code=8 ") && events.get(1).contains(" param1=5 param2=null "));
    }

    @Test
    public void interstitialErrorsGetTheirCodesAndMessage() {
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL_FULLSCREEN, false, null, 9, new IllegalStateException("boom"));
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL, true, null, 10, null);
        ErrorReporter.reportError(ClickParams.REWARDVIDEOAD, false, null, 11, new Exception());

        List<String> events = reported();
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("code=1030007 "));
        assertTrue(events.get(0).contains(" param1=9 param2=null params={"));
        assertTrue(events.get(0).contains("boom"));
        assertTrue(events.get(1).startsWith("code=1031007 "));
        assertTrue(events.get(1).endsWith(" param1=10 param2=null params=null"));
    }
}
