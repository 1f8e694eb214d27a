/*
 * Checks ImageDecoder's format detection, size computation and file decoding on files written to
 * the application files directory. A GIF is recognised by its content, and a target size follows
 * the view's layout params. A PNG decodes to its bitmap, while an AVIF that cannot be decoded
 * gives null.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageDecoderTest {
    // A 2x1 GIF89a.
    private static final String GIF = "R0lGODlhAgABAIAAAP8AAAAAACH5BAAAAAAALAAAAAACAAEAAAICBAoAOw==";

    @Test
    public void onlyGifFilesAreTakenForMovies() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File gif = new File(dir, "anim.gif");
        FileUtils2.writeBytes(gif, Base64.decode(GIF, Base64.DEFAULT));
        assertTrue(ImageDecoder.isGif(gif));

        File text = new File(dir, "note.gif");
        FileUtils2.writeString(text, "not a gif at all");
        // A file named .gif that holds text is not taken as a GIF, so detection reads the content;
        // decodeMovie then gives null for it.
        assertFalse(ImageDecoder.isGif(text));
        assertNull(ImageDecoder.decodeMovie(text));
    }

    @Test
    public void targetSizeKeepsTheAspectOfAWrappedSide() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The width is fixed at 300 and the height wraps, so the height must come from the image's
        // aspect.
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageDecoder.TargetSize size = ImageDecoder.computeTargetSize(view, 600, 400);
        assertEquals(300, ImageDecoder.TargetSize.getWidth(size));
        // Scaling 600x400 to a width of 300 keeps the aspect: 400 * 300 / 600 = 200.
        assertEquals(200, ImageDecoder.TargetSize.getHeight(size));
        assertTrue(ImageDecoder.TargetSize.getShouldScale(size));
        // A 600x400 source for a 300x200 target is sampled at 2. A source smaller than the target
        // is sampled at 1, so it is not reduced.
        assertEquals(2, ImageDecoder.computeSampleSize(600, 400, 300, 200));
        assertEquals(1, ImageDecoder.computeSampleSize(200, 100, 300, 200));
    }

    @Test
    public void aPngFileDecodesToItsBitmap() {
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        FileUtils2.writeBytes(file, png.toByteArray());

        // Decoded with a null second argument, the bitmap keeps the source's 4x2 size.
        Bitmap bitmap = ImageDecoder.decodeImageFile(file, null);
        assertNotNull(bitmap);
        assertEquals(4, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }

    @Test
    public void anAvifFileThatDoesNotDecodeGivesNull() {
        // Only a header is written, with no image data after it.
        byte[] header = {0, 0, 0, 28, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f', 0, 0, 0, 0};
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.avif");
        FileUtils2.writeBytes(file, header);
        assertTrue(ImageDecoder.isAvif(file));
        // The file passes the AVIF check, but decoding fails and gives null rather than an
        // exception.
        assertNull(ImageDecoder.decodeImageFile(file, null));
    }
}
