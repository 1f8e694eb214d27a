package com.vivo.mobilead.smallcard;

/** Told whether the card's layout rendered. */
public interface SmallCardRenderCallback {
    void onRender(boolean success);
}
