package com.vivo.mobilead.manager;

/** The value that replaces the click macro in tracking URLs; none until one is set. */
public class MacroManager {
    private static final MacroManager INSTANCE = new MacroManager();

    private volatile String replacement;

    public static MacroManager getInstance() {
        return INSTANCE;
    }

    public String getReplacement() {
        return replacement;
    }
}
