package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S2. */
public interface S2View {
}
