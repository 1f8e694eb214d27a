package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of style S3. */
public interface S3View {
}
