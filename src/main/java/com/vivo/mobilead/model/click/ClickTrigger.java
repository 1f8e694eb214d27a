package com.vivo.mobilead.model.click;

/** What triggered a click. */
public class ClickTrigger {
}
