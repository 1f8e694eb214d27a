package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S4. */
public interface S4View {
}
