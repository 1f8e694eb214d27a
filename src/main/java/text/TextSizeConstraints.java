/*
 * Copies the parent node's size limits onto the text view before the base layout step.
 */
package text;

import app.ui.widget.render.plugin.LayoutRect;
import app.ui.widget.layout.ViewNode;

public class TextSizeConstraints extends ViewNode<SpannableTextView> {
    @Override
    public void applyLayoutParams() {
        LayoutRect parentNode = parent.getNode();
        // Nothing is copied unless the parent reports constraints. Each limit is then applied only
        // when positive, so zero or a negative value leaves the view's current limit.
        if (parentNode.hasConstraints()) {
            int maxWidth = parentNode.getMaxWidth();
            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }
            int minWidth = parentNode.getMinWidth();
            if (minWidth > 0) {
                view.setMinWidth(minWidth);
            }
            int minHeight = parentNode.getMinHeight();
            if (minHeight > 0) {
                view.setMinHeight(minHeight);
            }
            int maxHeight = parentNode.getMaxHeight();
            if (maxHeight > 0) {
                view.setMaxHeight(maxHeight);
            }
        }
        // The base step runs after the limits are set.
        super.applyLayoutParams();
    }
}
