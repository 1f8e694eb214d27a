package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the virtual-view library's cache of attribute values bound to expressions. */
public class ViewCache {
    private final List<Object[]> items = new ArrayList<>();

    public void put(ViewBase view, int key, String value, int type) {
        items.add(new Object[]{view, key, value, type});
    }
}
