package com.vivo.ad.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewManagerTest {

    /** The action button is made only for ads of source 2, and a tap on it is the ad's click. */
    @Test
    public void textButtonForwardsClick() throws Exception {
        final View[] clicked = new View[1];
        AdViewManager manager = new AdViewManager(RuntimeEnvironment.getApplication(), null, 0, new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo info) {
                clicked[0] = view;
            }
        }, null);

        assertNull(manager.createTextView(new AdModel(new JSONObject())));

        // The parser's JSON keys are hidden and come out empty: one "" entry fills every number (source 2, load type 2).
        View button = manager.createTextView(new AdModel(new JSONObject().put("", 2)));
        assertNotNull(button);
        button.performClick();
        assertSame(button, clicked[0]);
    }
}
