package text;

import app.core.ui.render.value.ValueReader;
import app.core.ui.render.widget.ViewPlugin;

/**
 * Binds text plugins to TextSizeConstraints nodes and SpannableTextView views.
 */
public abstract class TextPluginBase extends ViewPlugin<TextSizeConstraints, SpannableTextView> {
    @Override
    public abstract boolean handleAttribute(String key, ValueReader reader);

}
