/*
 * Checks the values AdBidding gives when no bid is possible. Before any ad is set, getPrice gives
 * -2001. After setting an ad with no bidding data, it gives -2002 and an empty price level.
 * handleWin(100) answers 4 in both states.
 */
package com.vivo.mobilead.bidding;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBiddingTest {

    @Test
    public void anAdWithoutBiddingHasNoPriceAndTakesNoWin() {
        AdBidding bidding = new AdBidding();
        assertEquals(-2001, bidding.getPrice());
        assertEquals(4, bidding.handleWin(100));

        bidding.setAd(new AdModel(), "request");
        assertEquals(-2002, bidding.getPrice());
        assertEquals("", bidding.getPriceLevel());
        assertEquals(4, bidding.handleWin(100));
    }
}
