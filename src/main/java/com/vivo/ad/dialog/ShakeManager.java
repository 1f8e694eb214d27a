package com.vivo.ad.dialog;

/** Detects a shake of the device. */
public class ShakeManager {
}
