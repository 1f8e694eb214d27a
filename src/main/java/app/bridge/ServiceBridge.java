package app.bridge;

import android.app.Application;
import android.content.Context;
import android.support.util.krPFq;

import com.razerdp.annotations.modules.ServiceImpl;

import app.service.base.core.module.api.InitService;
import app.image.loader.screen.listener.callback.DoneListener;

@ServiceImpl
public class ServiceBridge implements InitService {
    static {
        krPFq.classes3Init0(167);
    }

    @Override
    public native void O0Oooo(Application application);

    @Override
    public native void ooooO(Context context);

    @Override
    public native void O0OOo0o(DoneListener listener);

}
