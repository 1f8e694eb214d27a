/*
 * Container form of ViewPlugin that holds child plugins and fans actions, data, lifecycle, drawing
 * and events out to them. The order differs by call: actions and data reach the children before
 * the parent, while lifecycle, drawing and events reach the parent first. It also handles a
 * clip-children property.
 */
package app.ui.widget.layout;

import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.List;

import app.ui.widget.render.plugin.LayoutRect;
import app.ui.widget.render.plugin.ViewPlugin;

import org.json.JSONObject;

import app.core.ui.render.value.ValueReader;

/**
 * {@link ViewPlugin} 对 {@link ViewGroup} 的具象化类 <br>
 * 本类的主要复写了 {@link ViewPlugin} 中几个关键方法和扩展了对子插件的 <font color=#CC0099 str>Action / Data / Draw</font> 分发流程 <br>
 */
public abstract class ViewGroupNode<L extends MeasuredNode<V>, V extends ViewGroup> extends ViewPlugin<L, V> {

    /**
     * Must be non-null, since getChildCount and every loop use it directly.
     */
    public List<ViewPlugin> children;

    /**
     * Out-of-range indexes return null instead of throwing.
     */
    public ViewPlugin getChild ( int index ) {
        if ((index >= 0) && (index < children.size())) {
            return children.get(index);
        } else {
            return null;
        }
    }

    public final int getChildCount ( ) { return children.size( ); }

    @Override
    public boolean dispatchProperty ( String propertyId, ValueReader valueReader ) {
        // Handled only when node is a ViewNode; otherwise super gets the property. A value of 1
        // turns clipping on, and any other value turns it off.
        if ("60".equals(propertyId)) {
            if(node instanceof ViewNode) {
                ((ViewNode<?>) node).setClipChildren(valueReader.readInt() == 1);
                return true;
            }
        }
        return super.dispatchProperty(propertyId, valueReader);
    }

    @Override
    public void onAttachedToWindow ( ) {
        super.onAttachedToWindow( );
        // ViewGroups skip their own onDraw by default; clearing this flag lets drawing run.
        if (VersionCheck.isSupported() && (getView( ) != null)) {
            getView( ).setWillNotDraw(false);
        }
    }

    public ViewGroup.LayoutParams buildLayoutParams ( LayoutRect layoutRect ) { return node.createLayoutParams(layoutRect); }

    @Override
    public void dispatchAction(String actionParams, JSONObject jsonObject) {
        // Disabled children are skipped, and all children act before this plugin does.
        for(ViewPlugin plugin : children)
        {
            if(plugin.isEnabled()) {
                plugin.dispatchAction(actionParams, jsonObject);
            }
        }
        super.dispatchAction(actionParams, jsonObject);
    }

    @Override
    public void updateData ( JSONObject data ) {
        if(data != null && data.length() > 0) {
            // Null or empty data is ignored entirely. If the handler consumes the data, neither
            // the children nor super see it.
            if (this.getDataHandler().handleData(data)) {
                return;
            }
            for(ViewPlugin plugin : children)
            {
                // Unlike actions, data reaches children whether or not they are enabled.
                plugin.updateData(data);
            }
            super.updateData(data);
        }
    }

    @Override
    public void dispatchLifecycle(Lifecycle lifecycle) {
        super.dispatchLifecycle(lifecycle);
        for(ViewPlugin plugin : children)
        {
            plugin.dispatchLifecycle(lifecycle);
        }
    }

    @Override
    public void drawChildren ( Canvas canvas ) {
        super.drawChildren(canvas);
        // 这里对子控件递归遍历绘制
        for(ViewPlugin plugin : children) {
            plugin.draw(canvas);
        }
    }

    @Override
    public void propagateEvent(Event event) {
        super.propagateEvent ( event );
        for ( ViewPlugin plugin : children ){
            plugin.propagateEvent(event);
        }
    }
}
