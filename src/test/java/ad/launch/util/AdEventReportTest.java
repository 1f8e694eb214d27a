package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.launch.report.NetworkTypeCode;
import ad.launch.report.ReportDispatcher;
import ad.launch.report.ReportEvent;
import ad.launch.type.ClickParams;

@RunWith(RobolectricTestRunner.class)
public class AdEventReportTest {

    @Before
    public void clear() {
        ReportDispatcher.pending.clear();
    }

    @Test
    public void durationEventCarriesSecondsAndTime() {
        NetworkTypeCode network = new NetworkTypeCode();
        EventReporter.reportDurationEvent(network, 42L, 1000L);
        EventReporter.reportHideEvent(network, 2000L);

        ReportEvent duration = ReportDispatcher.pending.get(0);
        assertEquals(2300005, duration.code);
        assertEquals(42, duration.seconds);
        assertEquals(1000L, duration.timestamp);
        assertEquals(network, duration.networkType);
        assertEquals(2300002, ReportDispatcher.pending.get(1).code);
    }

    @Test
    public void loggerPutsCodeAndParamInTheirPlaces() {
        EventLogger.reportWithCode(7, 3);
        EventLogger.reportWithParam(8, 5);

        assertNull(ReportDispatcher.pending.get(0).param1);
        assertEquals(Integer.valueOf(3), ReportDispatcher.pending.get(0).param2);
        assertEquals(Integer.valueOf(5), ReportDispatcher.pending.get(1).param1);
        assertNull(ReportDispatcher.pending.get(1).param2);
    }

    @Test
    public void interstitialErrorsGetTheirCodesAndMessage() {
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL_FULLSCREEN, false, null, 9, new IllegalStateException("boom"));
        ErrorReporter.reportError(ClickParams.UNIFIED_INTERSTITIAL, true, null, 10, null);
        ErrorReporter.reportError(ClickParams.REWARDVIDEOAD, false, null, 11, new Exception());

        assertEquals(2, ReportDispatcher.pending.size());
        ReportEvent failed = ReportDispatcher.pending.get(0);
        assertEquals(1030007, failed.code);
        assertEquals(Integer.valueOf(9), failed.param1);
        assertTrue(failed.params.containsValue("boom"));
        assertEquals(1031007, ReportDispatcher.pending.get(1).code);
        assertNull(ReportDispatcher.pending.get(1).params);
    }
}
