package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S15. */
public interface S15View {
}
