/*
 * Ties text plugins to TextSizeConstraints and SpannableTextView; attribute parsing passes
 * straight to the base plugin.
 */
package text;

import app.core.ui.render.value.ValueReader;
import app.ui.widget.render.plugin.ViewPlugin;

public abstract class TextPluginBase extends ViewPlugin<TextSizeConstraints, SpannableTextView> {
    @Override
    public boolean handleAttribute(String key, ValueReader reader) { return super.handleAttribute(key, reader); }

}
