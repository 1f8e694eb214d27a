package com.vivo.mobilead.model;

/** Where and how an ad was tapped. */
public class AdClickInfo {
}
