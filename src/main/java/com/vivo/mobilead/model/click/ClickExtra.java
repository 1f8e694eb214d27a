package com.vivo.mobilead.model.click;

/** Extra click data, read statically. */
public class ClickExtra {
    public static int extra;
}
