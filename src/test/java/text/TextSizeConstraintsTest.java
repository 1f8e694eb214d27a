/*
 * Robolectric tests of TextSizeConstraints, the node that copies a TextPlugin's layout limits and
 * padding onto a SpannableTextView and sizes the view by the template's aspect ratio. plugin()
 * wires the view, the plugin and the node to one another before any limits are set.
 */
package text;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSizeConstraintsTest {

    /**
     * The node is linked to the view and, through a ViewPlugin cast, to the plugin, so that
     * applyLayoutParams and measuring can read the plugin's layoutRect and padding.
     */
    private TextPlugin plugin() {
        TextPlugin plugin = new TextPlugin();
        SpannableTextView view = new SpannableTextView(RuntimeEnvironment.getApplication());
        view.setPlugin(plugin);
        plugin.view = view;
        plugin.node = new TextSizeConstraints();
        plugin.node.view = view;
        plugin.node.parent = (app.ui.widget.render.plugin.ViewPlugin) plugin;
        return plugin;
    }

    @Test
    public void onlyPositiveLimitsAreCopied() {
        TextPlugin plugin = plugin();
        plugin.layoutRect.maxWidth = 120;
        plugin.layoutRect.minHeight = 0;
        plugin.layoutRect.maxHeight = 40;
        plugin.padding.top = 2;
        // The view's own minimum height, taken before applyLayoutParams, for comparison.
        int minHeight = plugin.view.getMinHeight();
        plugin.node.applyLayoutParams();
        assertEquals(120, plugin.view.getMaxWidth());
        assertEquals(40, plugin.view.getMaxHeight());
        // A minHeight of 0 is not copied, so the view keeps its own value, while the positive
        // limits 120 and 40 are copied.
        assertEquals(minHeight, plugin.view.getMinHeight());
        // The padding is copied along with the limits.
        assertEquals(2, plugin.view.getPaddingTop());
    }

    @Test
    public void measuresWidthFromHeightByRatio() {
        TextPlugin plugin = plugin();
        plugin.layoutRect.aspectRatio = 2f;
        plugin.layoutRect.height = 25;
        plugin.view.setText("ab");
        plugin.view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(25, MeasureSpec.EXACTLY));
        // Exact height 25 times ratio 2 gives width 50, whatever the text "ab" would need.
        assertEquals(50, plugin.view.getMeasuredWidth());
    }
}
