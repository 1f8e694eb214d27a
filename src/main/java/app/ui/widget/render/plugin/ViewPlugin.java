package app.ui.widget.render.plugin;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.json.JSONObject;

import app.core.ui.render.value.ValueReader;
import app.ui.widget.layout.Event;
import app.ui.widget.layout.Lifecycle;
import app.ui.widget.layout.MeasuredNode;
import app.ui.widget.layout.ViewGroupNode;

/**
 * One node of a template's virtual view tree: it owns a view, its measured node, its layout rect
 * and padding, and the group plugin it sits in. Attribute, action, data, lifecycle, event and
 * draw dispatch start here; subclasses handle what concerns them and pass the rest on.
 */
public abstract class ViewPlugin<L extends MeasuredNode<V>, V extends View> {

    /** Makes the plugin of one template view type. */
    public interface PluginFactory {
    }

    /** Draws before and after the view draws itself. */
    public interface DrawHook {
        void beforeDraw(Canvas canvas, int width, int height);

        void afterDraw(Canvas canvas, int width, int height);
    }

    /** Takes template data before the plugin tree does; true when it used the data up. */
    public interface DataHandler {
        boolean handleData(JSONObject data);
    }

    public V view;
    public L node;
    public LayoutRect layoutRect = new LayoutRect();
    public Padding padding = new Padding();
    public ViewGroupNode group;
    public DrawHook drawHook;
    public DataHandler dataHandler = data -> false;
    public boolean enabled = true;

    public V getView() {
        return view;
    }

    public L getMeasuredNode() {
        return node;
    }

    public LayoutRect getNode() {
        return layoutRect;
    }

    public Padding getPadding() {
        return padding;
    }

    public ViewGroupNode getGroup() {
        return group;
    }

    public DrawHook getDrawHook() {
        return drawHook;
    }

    public DataHandler getDataHandler() {
        return dataHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The width the template fixes for this view, in pixels (0 when it sets none). */
    public int getFixedWidth() {
        return layoutRect.getWidth();
    }

    /** The height the template fixes for this view, in pixels (0 when it sets none). */
    public int getFixedHeight() {
        return layoutRect.getHeight();
    }

    public void requestLayout() {
        if (view != null) {
            view.requestLayout();
        }
    }

    /** Applies one template property; false when this plugin has none by that id. */
    public boolean dispatchProperty(String propertyId, ValueReader valueReader) {
        return handleAttribute(propertyId, valueReader);
    }

    /** Handles one attribute; the base knows none. */
    public boolean handleAttribute(String key, ValueReader reader) {
        return false;
    }

    /** Applies attribute values that were held back; the base holds none. */
    public void flushPending() {
    }

    public void onAttachedToWindow() {
    }

    /** Runs a template action; the base has none of its own. */
    public void dispatchAction(String actionParams, JSONObject jsonObject) {
    }

    /** Binds template data; the base binds none of its own. */
    public void updateData(JSONObject data) {
    }

    public void dispatchLifecycle(Lifecycle lifecycle) {
    }

    public void propagateEvent(Event event) {
    }

    public void dispatchVisibilityChanged(View changedView, int visibility) {
    }

    public void draw(Canvas canvas) {
        drawChildren(canvas);
    }

    /** Draws the plugin's own content; the base has none. */
    public void drawChildren(Canvas canvas) {
    }

    /** Sets the view's background to the colour without going back through the view's setter. */
    public void applyBackgroundColor(int color) {
        if (view != null) {
            view.setBackground(new ColorDrawable(color));
        }
    }
}
