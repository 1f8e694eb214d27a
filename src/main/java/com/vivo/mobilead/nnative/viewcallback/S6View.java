package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S6. */
public interface S6View {
}
