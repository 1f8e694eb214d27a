package app.service.base.core.module.api;

import android.app.Application;
import android.content.Context;

import app.image.loader.screen.listener.callback.DoneListener;

/** A service that the app initialises at start: with the Application, a Context, then a listener. */
public interface InitService {
    void O0Oooo(Application application);

    void ooooO(Context context);

    void O0OOo0o(DoneListener listener);
}
