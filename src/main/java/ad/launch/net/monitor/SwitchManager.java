package ad.launch.net.monitor;

import ad.launch.context.AppContextHolder;

/** Reads the SDK's feature switches: a setting whose int holds the given flag bits. */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key, int flags) {
        return (AppContextHolder.getInstance().getSettings().getInt(key, 0) & flags) == flags;
    }
}
