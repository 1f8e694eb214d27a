package com.vivo.advv.vaf.framework;

import android.content.Context;

/** Stand-in for the virtual-view library's manager: holds the node factory. */
public class ViewManager {
    private final ViewFactory viewFactory = new ViewFactory();

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    private int screenWidth;
    private int uedScreen;

    public void init(android.content.Context context, int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setUedScreen(int uedScreen) {
        this.uedScreen = uedScreen;
    }

    /**
     * Loads a compiled template binary. The binary format's reader is the library's, which is not
     * rebuilt: no template is loaded (-1).
     */
    public int loadBinFileSync(String path) {
        return -1;
    }
}
