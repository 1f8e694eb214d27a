package gif;

import app.core.ui.render.widget.ViewPlugin;

/**
 * Declares no members of its own; it only implements ViewPlugin.PluginFactory.
 */
public class DefaultPlugin implements ViewPlugin.PluginFactory {
}
