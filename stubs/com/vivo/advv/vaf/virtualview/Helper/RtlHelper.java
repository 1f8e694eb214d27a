package com.vivo.advv.vaf.virtualview.Helper;

/** Stand-in for the virtual-view library's RTL helper: mirrors left (1) and right (2) gravity bits. */
public class RtlHelper {
    public static int resolveRtlGravity(int gravity) {
        int horizontal = gravity & 3;
        if (horizontal == 1 || horizontal == 2) {
            return (gravity & ~3) | (3 - horizontal);
        }
        return gravity;
    }
}
