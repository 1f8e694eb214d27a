package app.image.loader.screen.listener;

import android.util.SparseArray;

import java.util.HashMap;

/** Hands out the services it holds, by interface and slot. */
public interface ServiceStore {
    HashMap<Class, SparseArray<Object>> ooooO();
}
