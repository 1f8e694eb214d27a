package com.vivo.mobilead.unified.base.view.util;

/** Decides whether a release ends a swipe rather than a tap. */
public class ClickAreaChecker {
}
