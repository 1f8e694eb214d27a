package com.vivo.ad.model;

import java.io.Serializable;

/** One coupon of the ad config: an amount, its text and a count. */
public class CouponItem implements Serializable {
    private final int amount;
    private final String text;
    private final int count;

    public CouponItem(int amount, String text, int count) {
        this.amount = amount;
        this.text = text;
        this.count = count;
    }
}
