package com.vivo.unionsdk.utils;

/**
 * Whether the build is the outward (released) one, for which the developer self-check reports the
 * device-id SDK it needs. A build in debug log mode is not outward.
 */
public class MiitHelper {

    public static boolean isOutward() {
        return !LOG.DEBUG;
    }
}
