package com.vivo.mobilead.model.click;

/** What triggered a click, read statically. */
public class ClickTrigger {
    public static int type;
}
