package com.vivo.unionsdk.bootstrap;

/** A manifest component (or other named entry) by its name. */
public class ComponentInfo {
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    private int resourceId;

    /** The id of the resource (theme) the component declares. */
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }
}
