/*
 * Stand-in for the GDT ad SDK's CustomPkgConstants: the component names an app may set for the
 * SDK's activities and download service. This app sets none, so each getter answers null.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getDownLoadServiceName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getADActivityName() {
        return null;
    }
}
