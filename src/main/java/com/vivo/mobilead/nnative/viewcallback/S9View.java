package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S9. */
public interface S9View {
}
