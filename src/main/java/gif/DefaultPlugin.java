/*
 * Declares a plugin factory for the gif package, with no members of its own.
 */
package gif;

import app.ui.widget.render.plugin.ViewPlugin;

public class DefaultPlugin implements ViewPlugin.PluginFactory {
}
