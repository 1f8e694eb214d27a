package com.vivo.mobilead.model;

import com.vivo.ad.model.ButtonStyle;

import java.util.HashMap;

/** The SDK's global ad settings from the server: the close button of native ads and the action-button styles. */
public class AdConfig {
    /** Button styles by ad kind, then by style name. */
    public HashMap<Integer, HashMap<String, ButtonStyle>> buttonStyles;
    private boolean closeButtonEnabled;

    public boolean isCloseButtonEnabled() {
        return closeButtonEnabled;
    }
}
