package com.vivo.mobilead.model.click;

/** Extra click data. */
public class ClickExtra {
}
