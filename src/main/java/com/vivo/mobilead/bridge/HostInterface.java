package com.vivo.mobilead.bridge;

/** What the ad plug-in asks of the host that loaded it. */
public interface HostInterface {
    void touchUpdatePlugin();
}
