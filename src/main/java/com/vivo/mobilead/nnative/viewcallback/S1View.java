package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S1. */
public interface S1View {
}
