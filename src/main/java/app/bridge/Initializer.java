package app.bridge;

import android.content.Context;

public abstract class Initializer {
    /**
     * The boolean result reports whether initialization succeeded.
     */
    public abstract boolean init(Context context);
}
