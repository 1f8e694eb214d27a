package com.vivo.mobilead.unified.base.view;

/** Handles taps on a template ad. */
public class ClickHelper {
}
