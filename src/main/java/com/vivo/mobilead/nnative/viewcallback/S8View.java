package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S8. */
public interface S8View {
}
