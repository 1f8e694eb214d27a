/*
 * Stand-in for the virtual-view library's container service (outside code, a template renderer
 * that is not rebuilt): it builds views only from loaded templates, and none are loaded here.
 */
package com.vivo.advv.vaf.framework;

import android.view.View;

public class ContainerService {
    private final VafContext context;

    public ContainerService(VafContext context) {
        this.context = context;
    }

    /** The view of a loaded template; null, as no template binary is read. */
    public View getContainer(String templateId, boolean attach, float scale) {
        return null;
    }
}
