/*
 * Abstract layout node that sits between a ViewPlugin (its parent) and that plugin's view.
 * applyAspectRatio derives a missing width or height from the LayoutRect aspect ratio and records
 * which side it derived in ratioApplied. computeRatioSpecs later reads that flag to rebuild specs
 * from the plugin's fixed size. When propagation is on, measureChildren caches the new size and
 * pushes it to each child's node through applyBounds. applyBounds copies LayoutRect size, margins
 * and Padding onto the view. parent must be set before any of these run.
 */
package app.ui.widget.layout;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.ui.widget.render.plugin.LayoutRect;
import app.ui.widget.render.plugin.Padding;
import app.ui.widget.render.plugin.ViewPlugin;

/**
 * {@link View} 所有辖下的子类的布局规格类 <br>
 * 本质是对应 {@link ViewPlugin} / {@link View} 的布局规格的抽象 <br>
 */
public abstract class MeasuredNode<V extends View> implements Measurable {
    /**
     * Last size handed to measureChildren; children refresh only when a new size differs. Because
     * both start at 0, a first 0x0 spec triggers nothing.
     */
    public int measuredWidth = 0, measuredHeight = 0;
    /**
     * When false, applyBounds returns at once.
     */
    public boolean enabled;
    /**
     * Supplies the LayoutRect, Padding, view and fixed sizes that every method here reads.
     */
    public ViewPlugin<MeasuredNode<V>, V> parent;
    /**
     * When true and parent is a ViewGroupNode, applyAspectRatio also pushes the resulting size to
     * the children.
     */
    public boolean propagateMeasure = false;
    /**
     * null means no ratio has been applied yet. true means width was derived from height; false
     * means height was derived from width. A later call that takes neither branch keeps the
     * earlier value.
     */
    public Boolean ratioApplied = null;

    /**
     * Only one side may be 0 in the LayoutRect for a ratio to apply. If the ratio is 0 or less, or
     * both sides are set or both are 0, the specs pass through unchanged.
     */
    public Pair<Integer, Integer> applyAspectRatio (int widthSpec, int heightSpec) {
        LayoutRect layoutRect = parent.getNode();
        float aspectRatio = layoutRect.getAspectRatio();
        if (aspectRatio > 0.0f) {
            if (layoutRect.getWidth() == 0 && layoutRect.getHeight() != 0) {
                // Example: ratio 1.5 with height spec size 200 gives 300.0, rounded to width 300
                // EXACTLY.
                double scaled = aspectRatio * View.MeasureSpec.getSize(heightSpec);
                // 四舍五入取整
                widthSpec = View.MeasureSpec.makeMeasureSpec((int) (scaled + 0.5), View.MeasureSpec.EXACTLY);
                ratioApplied = true;
            } else if (layoutRect.getWidth() != 0 && layoutRect.getHeight() == 0) {
                // Example: width spec size 300 with ratio 1.5 gives height 200 EXACTLY.
                double scaled = View.MeasureSpec.getSize(widthSpec) / aspectRatio;
                heightSpec = View.MeasureSpec.makeMeasureSpec((int) (scaled + 0.5), View.MeasureSpec.EXACTLY);
                ratioApplied = false;
            }
        }

        // The type check guards the ViewGroupNode cast done inside measureChildren.
        if (propagateMeasure && parent instanceof ViewGroupNode) {
            measureChildren(widthSpec, heightSpec);
        }

        return new Pair<>(widthSpec, heightSpec);
    }

    /**
     * Returns null here, so ViewGroupNode.buildLayoutParams yields null unless a subclass
     * overrides this.
     */
    public ViewGroup.LayoutParams createLayoutParams ( LayoutRect layoutRect ) {
        return null;
    }

    /**
     * Only the sizes of the specs are used; their modes are dropped. The caller must ensure parent
     * is a ViewGroupNode, or the cast below throws.
     */
    public void measureChildren (int widthSpec, int heightSpec) {
        int cw = View.MeasureSpec.getSize( widthSpec );
        int ch = View.MeasureSpec.getSize( heightSpec );

        // 这里判断一个，是否尺寸，与自身记录的尺寸不同，不同才刷新
        if( ( measuredWidth != cw ) || ( measuredHeight != ch)) {
            measuredWidth = cw;
            measuredHeight = ch;
            ViewGroupNode groupPlugin = (ViewGroupNode)parent;
            int childCount = groupPlugin.getChildCount();
            for(int i=0;i<childCount;i++) {
                groupPlugin
                        .getChild(i)
                        .getMeasuredNode()
                        .applyBounds(measuredWidth, measuredHeight);
            }
        }
    }

    /**
     * fixWidth and fixHeight are passed to LayoutRect and Padding so each can report whether it
     * changed for that size.
     */
    public void applyBounds ( int fixWidth , int fixHeight ) {
        if( !enabled ) {
            return;
        }

        LayoutRect layoutRect = parent.getNode();
        V v = parent.getView();
        if( v == null ) {
            return;
        }
        if( layoutRect.isChanged( fixWidth, fixHeight ) ) {
            // The view must already carry MarginLayoutParams; any other params type fails this
            // cast.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)v.getLayoutParams( );
            lp.width = layoutRect.getWidth();
            lp.height = layoutRect.getHeight();
            lp.leftMargin = layoutRect.getLeftMargin( );
            lp.rightMargin = layoutRect.getRightMargin();
            lp.topMargin = layoutRect.getTopMargin();
            lp.bottomMargin = layoutRect.getBottomMargin();
        }

        Padding padding = parent.getPadding();
        if ( padding.isChanged( fixWidth, fixHeight ) ) {
            v.setPadding(padding.getLeft( ), padding.getTop( ), padding.getRight( ), padding.getBottom( ) );
        }

        // Runs even when neither the rect nor the padding changed.
        parent.requestLayout();
    }

    public boolean isEnabled ( ) { return enabled; }

    /**
     * Returns null when no ratio was applied, the spec on the derived side is not AT_MOST, or its
     * size already equals the fixed size. Example: ratioApplied true, height AT_MOST 500, fixed
     * height 200, ratio 1.5 gives width EXACTLY 300 and height AT_MOST 200.
     */
    public Pair<Integer, Integer> computeRatioSpecs (int widthSpec, int heightSpec) {
        if (ratioApplied == null) {
            return null;
        }
        int parentWidth = 0, parentHeight = 0;
        if ( ratioApplied ) {
            if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int parentWidthMeasureHeight = View.MeasureSpec.getSize(heightSpec);
            parentHeight = parent.getFixedHeight();
            if (parentWidthMeasureHeight == parentHeight) {
                return null;
            }
            double scaled = parentHeight * parent.getNode().getAspectRatio();
            parentWidth = (int) (scaled + 0.5);
            widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST);
        } else {
            if (View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int parentHeightMeasureWidth = View.MeasureSpec.getSize(widthSpec);
            parentWidth = parent.getFixedWidth();
            if (parentHeightMeasureWidth == parentWidth) {
                return null;
            }
            // Example: fixed width 300, ratio 1.5 gives height EXACTLY 200.
            double scaled = parentWidth / parent.getNode().getAspectRatio();
            parentHeight = (int) (scaled + 0.5);
            heightSpec = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY);
            widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST);
        }

        return new Pair<>(widthSpec, heightSpec);
    }

}
