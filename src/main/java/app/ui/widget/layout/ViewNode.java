/*
 * Concrete node that forwards measure, layout and size queries to its view field, which must be
 * set before use. applyLayoutParams flushes pending padding and LayoutRect changes onto that view.
 */
package app.ui.widget.layout;

import android.view.View;
import android.view.ViewGroup;

import app.ui.widget.render.plugin.LayoutRect;
import app.ui.widget.render.plugin.Padding;

/**
 * {@link View} 的布局规格实现类 <br>
 */
public class ViewNode<V extends View> extends MeasuredNode<V> {

    public V view;

    /**
     * Does nothing for views that are not ViewGroups.
     */
    public void setClipChildren ( boolean enabled ) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            vg.setClipChildren(enabled);
        }
    }

    @Override
    public int getMeasuredWidth ( ) {
        return view.getMeasuredWidth( );
    }

    @Override
    public int getMeasuredHeight ( ) {
        return view.getMeasuredHeight();
    }

    @Override
    public void measure ( int widthMeasureSpec, int heightMeasureSpec ) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void layout ( int left, int top, int right, int bottom ) {
        view.layout(left, top, right, bottom);
    }

    @Override
    public void applyLayoutParams ( ) {
        Padding padding = parent.getPadding();
        // Padding is reset right after it is applied.
        if (padding.hasPadding()) {
            view.setPadding(padding.getLeft( ), padding.getTop( ), padding.getRight( ), padding.getBottom( ));
            padding.reset();
        }

        ViewGroupNode groupPlugin = parent.getGroup();
        // Without a parent group, no layout params are rebuilt, though padding has already been
        // applied above.
        if (groupPlugin == null) {
            return;
        }

        // Params are only replaced when the view already has some.
        if (view.getLayoutParams() == null) { // 无布局参数
            return;
        }

        LayoutRect node = parent.getNode();
        // Builds the params through the group's node, then clears the pending state.
        if (node.needsLayout()) {
            ViewGroup.LayoutParams params = groupPlugin.buildLayoutParams(node);
            view.setLayoutParams(params);
            node.clearPending();
        }
    }
}
