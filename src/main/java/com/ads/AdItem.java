package com.ads;

/** One native ad's content, as the ad views bind it. */
public class AdItem {
}
