/*
 * Checks that reportAdError for a native unified ad with a "no fill" error returns 50 under
 * default settings.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.launch.model.AdType;

@RunWith(RobolectricTestRunner.class)
public class AdTypeMapperTest {

    @Test
    public void aNativeAdErrorGetsTheSettingOrItsDefault() {
        assertEquals(50, AdTypeMapper.reportAdError(AdType.NATIVEUNIFIEDAD, "no fill"));
    }
}
