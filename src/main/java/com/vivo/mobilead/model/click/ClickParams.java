package com.vivo.mobilead.model.click;

/** Click parameters. */
public class ClickParams {
}
