package com.vivo.ad.endingcard;

/** Builds the plain drawables of the ad cards. */
public class DrawableFactory {
}
