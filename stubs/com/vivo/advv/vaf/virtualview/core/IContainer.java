package com.vivo.advv.vaf.virtualview.core;

/** Stand-in for the virtual-view library's container of native views. */
public interface IContainer {
    void attachViews();

    /** The node this container shows; none unless the container says so. */
    default ViewBase getVirtualView() {
        return null;
    }
}
