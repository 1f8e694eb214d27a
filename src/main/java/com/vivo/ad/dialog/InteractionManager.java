package com.vivo.ad.dialog;

/** Turns sensor events into ad interactions (shake). */
public class InteractionManager {
}
