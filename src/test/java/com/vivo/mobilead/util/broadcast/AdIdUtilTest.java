package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdIdUtilTest {

    /** An ad whose config asks for several styles or a bid gets its own UUID; one without a config none. */
    @Test
    public void adWithStyledConfigGetsAnId() throws Exception {
        // The parser's JSON keys are hidden and come out empty: the one "" entry is every block,
        // and inside the ad's config every number (style 2, bid 2).
        AdModel styled = new AdModel(new JSONObject().put("", new JSONObject().put("", 2)));
        AdModel plain = new AdModel(new JSONObject());
        AdIdUtil.fillAdListIds(Arrays.asList(styled, plain));

        assertFalse(TextUtils.isEmpty(styled.getAdUrl()));
        assertNull(plain.getAdUrl());
        assertTrue(AdIdUtil.generateUuid().length() >= 32);
    }
}
