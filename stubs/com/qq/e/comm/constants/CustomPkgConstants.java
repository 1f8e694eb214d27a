/*
 * Stand-in for the GDT ad SDK's CustomPkgConstants: the component names an app may set for the
 * SDK's activities and download service. None is set here, so each getter answers null.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    private static volatile String downLoadServiceName;
    private static volatile String portraitADActivityName;
    private static volatile String adActivityName;

    public static String getDownLoadServiceName() {
        return downLoadServiceName;
    }

    public static String getPortraitADActivityName() {
        return portraitADActivityName;
    }

    public static String getADActivityName() {
        return adActivityName;
    }
}
