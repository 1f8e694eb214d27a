package com.vivo.mobilead.unified.base.clickview;

/** A banner's download view, which the banner controller holds weakly. */
public class w {
}
