package com.vivo.mobilead.parser;

/** Keys shared by the parsers, loaders and reports. */
public class Constants {
    public static class ConfigKeys {
        /** Keys of the server's report infos by part: the main request, device, network, app. */
        public static final Integer MAIN = 1;
        public static final Integer DEVICE = 2;
        public static final Integer NETWORK = 3;
        public static final Integer APP = 4;
        /** The channel the ad requests and results are reported under. */
        public static final Integer value = 1;
        /** Report mode of a config report. */
        public static final int reportMode = 1;
    }
}
