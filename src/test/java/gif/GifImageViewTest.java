package gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifImageViewTest {

    @Test
    public void bitmapIsShownAndSized() {
        GifImageView view = new GifImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(bitmap);
        assertEquals(30, view.imageWidth);
        assertEquals(20, view.imageHeight);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
