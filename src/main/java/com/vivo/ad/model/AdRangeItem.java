/*
 * Holds one rectangle in integer coordinates and answers whether a point falls inside it.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/** One click rectangle of a click-area rule. */
public class AdRangeItem implements Serializable {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * Every edge is inclusive: with left 0 and right 10, x 10 counts as inside. An item whose
     * setters were never called is the single point (0, 0).
     */
    public boolean containsPoint(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
