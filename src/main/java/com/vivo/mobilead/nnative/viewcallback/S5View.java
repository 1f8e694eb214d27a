package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S5. */
public interface S5View {
}
