package com.vivo.unionsdk.open;

/** Told whether the game has a community page, and its details. */
public interface VivoCommunityCallback {
    void onCommunityResult(boolean hasCommunity, String name, String url);
}
