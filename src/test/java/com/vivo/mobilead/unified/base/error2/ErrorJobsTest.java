package com.vivo.mobilead.unified.base.error2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorJobsTest {

    /** A code the table does not know gives the caller's message; the numeric parsers keep the code. */
    @Test
    public void errorMessagesFallBackToTheServerText() {
        assertEquals("server text", ErrorMessages.getMessage(99999, "server text"));
        assertEquals(4012, ErrorMessages.parseLevel(4012));
    }

    /** The 4012-4015 codes fold to 2-5 and also set the top-level code; other codes only set the sub-code. */
    @Test
    public void fillAdErrorFoldsServerCodes() {
        AdError folded = new AdError(0, "", "req", null);
        AdErrorDispatcher.fillAdError(folded, 4013);
        assertEquals(3, folded.getSubCode());

        AdError direct = new AdError(0, "", "req", null);
        AdErrorDispatcher.fillAdError(direct, 3);
        assertEquals(3, direct.getSubCode());
        assertEquals(ErrorMessages.parseLevel(3), direct.getErrorCode());

        AdError other = new AdError(7, "", "req", null);
        AdErrorDispatcher.fillAdError(other, 11);
        assertEquals(11, other.getSubCode());
        assertEquals(7, other.getErrorCode());
    }

    /** A floating-ad failure reaches the publisher on the main thread, posted rather than at once. */
    @Test
    public void floatingAdFailureIsPostedToTheMainThread() {
        final List<VivoAdError> failures = new ArrayList<>();
        VivoAdError error = new VivoAdError(40218, "no ad");
        AdErrorDispatcher.dispatchExitFloatError(new ExitFloatAdListener() {
            public void onAdFailed(VivoAdError e) {
                failures.add(e);
            }
        }, error);
        assertTrue(failures.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(error), failures);
    }
}
