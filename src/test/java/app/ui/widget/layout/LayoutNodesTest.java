/*
 * Exercises a tree of view plugins: a Group built on ViewGroupNode holds Leaf plugins. Each plugin
 * has a ViewNode that wraps its view and points back to the plugin. The helpers wire these links
 * by hand: node.view, node.parent, leaf.group and the group's children list. The tests cover
 * aspect-ratio measuring, the numbered property that sets child clipping, pushing layout params
 * and padding onto views, and how actions and data travel from a group to its children.
 */
package app.ui.widget.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.render.value.ValueReader;
import app.ui.widget.render.plugin.LayoutRect;
import app.ui.widget.render.plugin.ViewPlugin;

@RunWith(RobolectricTestRunner.class)
public class LayoutNodesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A concrete subclass, so the generic ViewGroupNode can be created with a FrameLayout view.
     */
    static class Group extends ViewGroupNode<ViewNode<FrameLayout>, FrameLayout> {
    }

    /**
     * Records every action and data update it receives, so tests can see which children were
     * reached and in what order.
     */
    static class Leaf extends ViewPlugin<ViewNode<View>, View> {
        final List<String> seen = new ArrayList<>();

        @Override
        public void dispatchAction(String actionParams, JSONObject jsonObject) {
            seen.add("action " + actionParams);
        }

        @Override
        public void updateData(JSONObject data) {
            seen.add("data " + data.optString("k"));
        }
    }

    private Group group() {
        Group group = new Group();
        group.view = new FrameLayout(context);
        group.node = new ViewNode<>();
        group.node.view = group.view;
        // node.parent is the plugin that owns the node, not a parent group. The raw cast fits the
        // plugin into the field's type.
        group.node.parent = (ViewPlugin) group;
        group.children = new ArrayList<>();
        return group;
    }

    private Leaf child(Group group) {
        Leaf leaf = new Leaf();
        leaf.view = new View(context);
        // MarginLayoutParams lets the test read back the margins the node applies.
        leaf.view.setLayoutParams(new ViewGroup.MarginLayoutParams(1, 1));
        leaf.node = new ViewNode<>();
        leaf.node.view = leaf.view;
        leaf.node.parent = (ViewPlugin) leaf;
        leaf.node.enabled = true;
        // Both directions are linked: the leaf knows its group, and the group lists the leaf in
        // insertion order.
        leaf.group = group;
        group.children.add(leaf);
        return leaf;
    }

    @Test
    public void aspectRatioDerivesTheUnsetSideAndRemeasuresChildren() {
        Group group = group();
        Leaf leaf = child(group);
        leaf.layoutRect.width = 40;
        leaf.layoutRect.leftMargin = 3;
        group.layoutRect.aspectRatio = 1.5f;
        group.layoutRect.height = 201;
        group.node.propagateMeasure = true;

        // Width is unspecified and height is exact, so the width is derived from the height and
        // returned as an exact spec. ratioApplied records that the ratio was used.
        Pair<Integer, Integer> specs = group.node.applyAspectRatio(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(201, MeasureSpec.EXACTLY));

        // 1.5 * 201 = 301.5, rounded half up.
        assertEquals(302, MeasureSpec.getSize(specs.first));
        assertEquals(MeasureSpec.EXACTLY, MeasureSpec.getMode(specs.first));
        assertEquals(Boolean.TRUE, group.node.ratioApplied);
        // With propagateMeasure set, the children's params take values from their layout rects:
        // width 40 and left margin 3 end up on the leaf.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) leaf.view.getLayoutParams();
        assertEquals(40, lp.width);
        assertEquals(3, lp.leftMargin);
    }

    @Test
    public void ratioSpecsOnlyForAtMostThatDiffers() {
        Group group = group();
        group.layoutRect.aspectRatio = 2f;
        group.layoutRect.height = 100;
        group.node.ratioApplied = true;
        int atMost = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
        // The AT_MOST 300 spec differs from the rect's height of 100, so specs come back. The
        // width is 2 * 100 = 200, and the second spec keeps AT_MOST.
        Pair<Integer, Integer> specs = group.node.computeRatioSpecs(0, atMost);
        assertEquals(200, MeasureSpec.getSize(specs.first));
        assertEquals(MeasureSpec.AT_MOST, MeasureSpec.getMode(specs.second));
        // An EXACTLY spec gives null. So does an AT_MOST spec of 100, the rect's height. So does
        // ratioApplied cleared to null.
        assertNull(group.node.computeRatioSpecs(0, MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY)));
        assertNull(group.node.computeRatioSpecs(0, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST)));
        group.node.ratioApplied = null;
        assertNull(group.node.computeRatioSpecs(0, atMost));
    }

    @Test
    public void propertySixtySetsChildClipping() {
        Group group = group();
        // Property "60" reads its value as a flag: 0 turns child clipping off and 1 turns it on.
        // Each call returns true as handled, while "61" returns false.
        assertTrue(group.dispatchProperty("60", new ValueReader(0)));
        assertFalse(group.view.getClipChildren());
        assertTrue(group.dispatchProperty("60", new ValueReader(1)));
        assertTrue(group.view.getClipChildren());
        assertFalse(group.dispatchProperty("61", new ValueReader(1)));
    }

    @Test
    public void layoutParamsPushPaddingOnceAndRebuildWhilePending() {
        Group group = group();
        // A group's node builds its children's params; the base node builds none.
        group.node = new ViewNode<FrameLayout>() {
            @Override
            public ViewGroup.LayoutParams createLayoutParams(LayoutRect rect) {
                return new FrameLayout.LayoutParams(rect.getWidth(), rect.getHeight());
            }
        };
        Leaf leaf = child(group);
        leaf.padding.left = 5;
        leaf.layoutRect.width = 30;
        // On the first apply, padding 5 is pushed to the view and then cleared from the plugin.
        // The params get width 30, and the rect stops needing layout.
        leaf.node.applyLayoutParams();
        assertEquals(5, leaf.view.getPaddingLeft());
        assertFalse(leaf.padding.hasPadding());
        assertEquals(30, leaf.view.getLayoutParams().width);
        assertFalse(leaf.layoutRect.needsLayout());

        // On the second apply nothing is pending. The reset padding is not pushed again, and width
        // 50 is not applied because changing the width alone does not mark the rect as needing
        // layout.
        leaf.view.setPadding(0, 0, 0, 0);
        leaf.layoutRect.width = 50;
        leaf.node.applyLayoutParams();
        assertEquals(0, leaf.view.getPaddingLeft());
        assertEquals(30, leaf.view.getLayoutParams().width);
    }

    @Test
    public void actionsSkipDisabledChildrenAndConsumedDataStops() throws Exception {
        Group group = group();
        Leaf on = child(group);
        Leaf off = child(group);
        off.enabled = false;
        // The disabled child is skipped and the enabled one gets the action.
        group.dispatchAction("tap", new JSONObject());
        assertEquals(List.of("action tap"), on.seen);
        assertTrue(off.seen.isEmpty());

        // An empty object reaches no child, while one with data is passed on. Once dataHandler
        // returns true, the update is consumed and the children get nothing.
        group.updateData(new JSONObject());
        group.updateData(new JSONObject("{\"k\":\"v\"}"));
        assertEquals(List.of("action tap", "data v"), on.seen);
        group.dataHandler = data -> true;
        group.updateData(new JSONObject("{\"k\":\"w\"}"));
        assertEquals(List.of("action tap", "data v"), on.seen);
    }
}
