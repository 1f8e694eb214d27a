package com.seltalor;

import android.support.util.krPFq;
import android.util.SparseArray;

import java.util.HashMap;

import app.lifecycle.LifecycleServiceImpl;
import app.image.loader.screen.listener.ServiceStore;
import app.image.loader.screen.listener.lifecycle.LifecycleCallbacks;

public final class ComponentRegistry implements ServiceStore {

    static {
        // Static initializers run in textual order, so this call completes before the services map
        // below is filled.
        krPFq.classes3Init0(972);
    }


    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        final SparseArray<Object> sparseArray = new SparseArray<>();
        // Slot 0 for LifecycleCallbacks is the only entry registered here. It is created once,
        // when the class is initialized.
        sparseArray.put(0, new LifecycleServiceImpl());
        services.put(LifecycleCallbacks.class, sparseArray);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> ooooO();

}
