/*
 * A concrete text plugin on TextPluginBase, with a memberless nested factory.
 */
package text;

import app.ui.widget.render.plugin.ViewPlugin;

public class TextPlugin extends TextPluginBase {
    public static class Factory implements ViewPlugin.PluginFactory {
    }
}
