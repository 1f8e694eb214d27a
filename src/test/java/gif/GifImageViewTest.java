/*
 * Robolectric tests of GifImageView's image sizing, its draw bounds and its measuring by the
 * template's aspect ratio. withPlugin links the view, a ViewNode and a recording GifAttributes to
 * one another. Every test that sets attributes or layout values calls it first, so the view can
 * read the plugin during draw and measure.
 */
package gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ui.render.value.ValueReader;
import app.ui.widget.layout.ViewNode;

@RunWith(RobolectricTestRunner.class)
public class GifImageViewTest {

    private final GifImageView view = new GifImageView(RuntimeEnvironment.getApplication());
    /**
     * Reuses the recorder from GifAttributesTest, so attribute handling works as in those tests,
     * without a real view behind the apply hooks.
     */
    private final GifAttributesTest.Recorder plugin = new GifAttributesTest.Recorder();

    /**
     * Wiring goes both ways: node and plugin point at the view, and the view holds the plugin.
     */
    private void withPlugin() {
        ViewNode<GifImageView> node = new ViewNode<>();
        node.view = view;
        node.parent = plugin;
        plugin.view = view;
        plugin.node = node;
        view.setPlugin(plugin);
    }

    @Test
    public void bitmapIsShownAndSized() {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(bitmap);
        // The image size is taken from the bitmap: 30 wide, 20 high.
        assertEquals(30, view.imageWidth);
        assertEquals(20, view.imageHeight);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /**
     * Lays out a 50x50 image in a view of the given size, then draws it so onDraw places the
     * drawable. It returns the bounds that onDraw chose.
     */
    private Rect drawnBounds(int width, int height) {
        view.setImageBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, width, height);
        view.onDraw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        return view.getDrawable().getBounds();
    }

    /** Scale mode 3 fills the view's width, or its height with the sides cropped evenly. */
    @Test
    public void scaleModeThreeFitsTheImage() {
        withPlugin();
        plugin.handleAttribute("93", new ValueReader(3));
        // View 200x100, square image: it fills the width, 200x200 from the top, and the bottom
        // falls outside the view.
        assertEquals(new Rect(0, 0, 200, 200), drawnBounds(200, 100));
        // View 100x200: it fills the height at 200x200, and the left edge is (100 - 200) / 2 =
        // -50, so both sides lose 50.
        assertEquals(new Rect(-50, 0, 150, 200), drawnBounds(100, 200));
    }

    @Test
    public void aspectRatioSetsTheMeasuredSize() {
        withPlugin();
        // Template ratio 2 (width over height) and template height 100.
        plugin.layoutRect.aspectRatio = 2;
        plugin.layoutRect.height = 100;
        view.setImageBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        // An exact height: the width follows the ratio.
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        // Exact height 300 times ratio 2 gives width 600, larger than the at-most 500 width.
        assertEquals(600, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());
        // An at-most height other than the template's: the template's height and its ratio.
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        // An at-most 300 is not the template's 100, so height 100 and width 100 × 2 = 200 are used
        // instead.
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }
}
