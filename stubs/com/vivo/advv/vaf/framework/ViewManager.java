package com.vivo.advv.vaf.framework;

import android.content.Context;

/** Stand-in for the virtual-view library's manager: holds the node factory. */
public class ViewManager {
    private final ViewFactory viewFactory = new ViewFactory();

    public ViewFactory getViewFactory() {
        return viewFactory;
    }
}
