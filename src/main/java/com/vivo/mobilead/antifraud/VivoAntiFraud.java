package com.vivo.mobilead.antifraud;

import java.util.Collections;
import java.util.Set;

/** The anti-fraud module's options: the media and app it reports for, and the keys it must not store. */
public class VivoAntiFraud {
    public static VivoOption option = new VivoOption();

    public static class VivoOption {
        private String mediaId;
        private String appId;
        private Set<String> deniedKeys = Collections.emptySet();

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getAppId() {
            return appId;
        }

        public Set<String> getDeniedKeys() {
            return deniedKeys;
        }
    }
}
