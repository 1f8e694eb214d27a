package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S7. */
public interface S7View {
}
