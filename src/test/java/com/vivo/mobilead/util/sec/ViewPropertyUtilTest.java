package com.vivo.mobilead.util.sec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyUtilTest {

    /** A click on a plain view inside a plain ad view has no click info to take; the record is still built. */
    @Test
    public void clickRecordOfPlainViewsIsBuilt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdClickInfo info = new AdClickInfo();
        AdClickInfo record = ViewPropertyUtil.buildClickRecord(null, info, new View(activity), new View(activity));
        assertSame(info, record);
        assertNotNull(record.globalRect);
    }
}
