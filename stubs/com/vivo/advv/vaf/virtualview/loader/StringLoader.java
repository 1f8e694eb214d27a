package com.vivo.advv.vaf.virtualview.loader;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the virtual-view library's string table: gives each attribute name a stable id. */
public class StringLoader {
    private final Map<String, Integer> ids = new HashMap<>();

    public int getStringId(String name, boolean create) {
        Integer id = ids.get(name);
        if (id == null) {
            id = name == null ? 0 : name.hashCode();
            ids.put(name, id);
        }
        return id;
    }
}
