/*
 * Holds an action button's look as plain values that are filled through setters and read back
 * unchanged; nothing here converts or checks them.
 */
package com.vivo.ad.model;

import java.io.Serializable;

/** Style of an ad's action button, from the server config: colour, size, padding and texts. */
public class ButtonStyle implements Serializable {
    /**
     * Kept as the raw string from the config; turning it into a colour is up to the code that
     * reads it.
     */
    private String textColor;
    /**
     * The ints stay 0 and the strings stay null until their setters run, so readers must treat 0
     * and null as not configured.
     */
    private int textSize;
    private int paddingVertical;
    private int paddingHorizontal;
    /**
     * The three texts are stored independently; the code reading this style chooses which one a
     * button shows.
     */
    private String text;
    private String normalText;
    private String openText;

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPaddingVertical() {
        return paddingVertical;
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public int getPaddingHorizontal() {
        return paddingHorizontal;
    }

    public void setPaddingHorizontal(int paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNormalText() {
        return normalText;
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }

    public String getOpenText() {
        return openText;
    }

    public void setOpenText(String openText) {
        this.openText = openText;
    }
}
