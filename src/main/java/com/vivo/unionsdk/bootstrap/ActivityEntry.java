/*
 * Holds one activity-like component read from the package: its name, kept by the base class, plus
 * its theme resource and its intent filters. The parser fills it through setTheme and
 * addIntentFilter before filing it.
 */
package com.vivo.unionsdk.bootstrap;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ActivityEntry extends ComponentInfo {
    private ArrayList<IntentFilter> intentFilters = new ArrayList<IntentFilter>();
    private int theme;

    public ActivityEntry(String name) {
        super(name);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Returns the backing list itself rather than a copy, so callers see later additions and can
     * change it.
     */
    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        // Builds its text from the name and the filter list's own toString, set between fixed
        // pieces of text.
        return StringDecryptor.decryptString(new byte[]{}, 104) + getName()
                + ByteCodec.decode(new byte[]{}, 53) + intentFilters + ByteCodec.decode(new byte[]{}, 87);
    }

    /**
     * Null filters are dropped, so entries added here are never null.
     */
    public void addIntentFilter(IntentFilter filter) {
        if (filter != null) {
            intentFilters.add(filter);
        }
    }
}
