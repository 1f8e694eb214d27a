package com.vivo.mobilead.unified.base.card.control.close;

/** The close control of a template ad. */
public class AdControl {
}
