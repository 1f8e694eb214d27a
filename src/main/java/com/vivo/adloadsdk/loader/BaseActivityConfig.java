package com.vivo.adloadsdk.loader;

/** A component declared in a plugin's manifest, by class name. */
public class BaseActivityConfig {
    public String name;
}
