/*
 * Keeps the Android context and, for each instance, one string table, view manager and container
 * service; the image-loader adapter is only stored and nothing here reads it, whereas the library
 * fetches template images through it.
 */
package com.vivo.advv.vaf.framework;

import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.loader.StringLoader;

/** Stand-in for the virtual-view library's context: the Android context, the string table and the view manager. */
public class VafContext {
    private final Context context;
    private final StringLoader stringLoader = new StringLoader();
    private final ViewManager viewManager = new ViewManager();

    public VafContext(Context context) {
        this.context = context;
    }

    public Context forViewConstruction() {
        return context;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    /** The condition the dynamic (expression-bound) attributes read; none here. */
    public Object getDynamicCondition() {
        return dynamicCondition;
    }

    private Object dynamicCondition;
    private ImageLoader.DefaultImageLoaderAdapter imageLoaderAdapter;
    private final ContainerService containerService = new ContainerService(this);

    public void setDynamicCondition(Object condition) {
        this.dynamicCondition = condition;
    }

    public void setImageLoaderAdapter(ImageLoader.DefaultImageLoaderAdapter adapter) {
        this.imageLoaderAdapter = adapter;
    }

    public ContainerService getContainerService() {
        return containerService;
    }
}
