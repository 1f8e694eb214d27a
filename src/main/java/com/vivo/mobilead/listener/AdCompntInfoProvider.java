package com.vivo.mobilead.listener;

/** Gives the geometry of an ad view's components for reporting. */
public interface AdCompntInfoProvider {
}
