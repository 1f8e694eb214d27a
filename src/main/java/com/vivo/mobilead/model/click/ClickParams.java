package com.vivo.mobilead.model.click;

/** Click parameters, read statically. */
public class ClickParams {
    public static int clickAreaHighlight;
}
