package app.lifecycle;

import app.image.loader.screen.listener.lifecycle.LifecycleCallbacks;

/** The lifecycle service that ComponentRegistry registers. */
public class LifecycleServiceImpl implements LifecycleCallbacks {
}
