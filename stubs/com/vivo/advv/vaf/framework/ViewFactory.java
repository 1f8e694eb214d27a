package com.vivo.advv.vaf.framework;

import android.util.SparseArray;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Stand-in for the virtual-view library's node factory: node builders by type id. */
public class ViewFactory {
    private final SparseArray<ViewBase.IBuilder> builders = new SparseArray<>();

    public void registerBuilder(int type, ViewBase.IBuilder builder) {
        builders.put(type, builder);
    }
}
