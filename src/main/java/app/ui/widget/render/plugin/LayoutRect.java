package app.ui.widget.render.plugin;

/**
 * A template view's layout: size in pixels (0 means not fixed), aspect ratio (0 means none),
 * margins and min/max limits, with a pending flag that is set until the layout params are built.
 */
public class LayoutRect {

    public int width;
    public int height;
    public float aspectRatio;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public boolean pending = true;
    private int lastFixWidth = -1;
    private int lastFixHeight = -1;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /** True when any min/max limit is set. */
    public boolean hasConstraints() {
        return minWidth > 0 || maxWidth > 0 || minHeight > 0 || maxHeight > 0;
    }

    public boolean needsLayout() {
        return pending;
    }

    public void clearPending() {
        pending = false;
    }

    /** True when the parent's size differs from the one seen last time; records the new one. */
    public boolean isChanged(int fixWidth, int fixHeight) {
        boolean changed = fixWidth != lastFixWidth || fixHeight != lastFixHeight;
        lastFixWidth = fixWidth;
        lastFixHeight = fixHeight;
        return changed;
    }
}
