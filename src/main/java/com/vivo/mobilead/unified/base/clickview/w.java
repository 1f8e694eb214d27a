package com.vivo.mobilead.unified.base.clickview;

/** The banner's download view as the game's banner controller references it (the native side reads it). */
public class w {
}
