package com.vivo.mobilead.unified.base.card.contract.model;

/** Where a card was tapped: raw (screen) and local coordinates, the hot area and its jump parameters. */
public class ClickPoint {
    public final int rawX;
    public final int rawY;
    public final int x;
    public final int y;
    public final int area;
    public final String jumpParams;

    public ClickPoint(int rawX, int rawY, int x, int y) {
        this(rawX, rawY, x, y, 0, "");
    }

    public ClickPoint(int rawX, int rawY, int x, int y, int area, String jumpParams) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.x = x;
        this.y = y;
        this.area = area;
        this.jumpParams = jumpParams;
    }
}
