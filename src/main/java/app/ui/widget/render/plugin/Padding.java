package app.ui.widget.render.plugin;

/** A template view's padding in pixels, pushed to the view once and then reset. */
public class Padding {

    public int left;
    public int top;
    public int right;
    public int bottom;
    private int lastFixWidth = -1;
    private int lastFixHeight = -1;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public boolean hasPadding() {
        return left != 0 || top != 0 || right != 0 || bottom != 0;
    }

    public void reset() {
        left = top = right = bottom = 0;
    }

    /** True when the parent's size differs from the one seen last time; records the new one. */
    public boolean isChanged(int fixWidth, int fixHeight) {
        boolean changed = fixWidth != lastFixWidth || fixHeight != lastFixHeight;
        lastFixWidth = fixWidth;
        lastFixHeight = fixHeight;
        return changed;
    }
}
