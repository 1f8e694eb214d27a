package app.ads.bridge;

import androidx.lifecycle.LifecycleOwner;

/** The process-wide game lifecycle delegate, built once from the shared lifecycle owner. */
public class ActivityDelegate {

    private final LifecycleOwner owner;

    public ActivityDelegate(LifecycleOwner owner) {
        this.owner = owner;
    }
}
