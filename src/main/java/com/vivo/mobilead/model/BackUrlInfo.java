package com.vivo.mobilead.model;

/** Where a deep-linked app sends the user back to; the ad layer only hands it on. */
public class BackUrlInfo {
}
