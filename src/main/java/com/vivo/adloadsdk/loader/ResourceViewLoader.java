/*
 * Inflates a layout from the host context's own resources by resource name into the given parent.
 * The loaded plugin argument is not used.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.codec.ByteCodec;

public class ResourceViewLoader extends BaseLoader<ViewGroup, View> {
    public ResourceViewLoader() {
    }

    @Override
    public View doLoad(Context context, LoadedPlugin loaded, String id, ViewGroup parent) throws LoadException {
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        // getIdentifier returns 0 when no resource matches, and inflating id 0 throws, which
        // surfaces as LoadException.
        int resId = res.getIdentifier(id, ByteCodec.decode(new byte[]{}, 250), pkg);

        try {
            // With a non-null parent, inflate attaches the view and returns the parent rather than
            // the inflated view.
            return LayoutInflater.from(context).inflate(resId, parent);
        } catch (Exception e) {
            throw new LoadException(e);
        }
    }
}
