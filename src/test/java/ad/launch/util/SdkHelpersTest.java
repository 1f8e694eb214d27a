/*
 * Checks a set of static helpers under Robolectric, one behaviour per test: toasts, preferences,
 * JSON building, text utilities, reflection, a per-key multimap, activity lookup, Base64 bitmaps
 * and a round-rect drawable. Each test calls a helper and asserts on its result. Helpers that need
 * an application, a main looper or a lifecycle get them from Robolectric.
 */
package ad.launch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Collection;


@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {

    @Test
    public void toastShowsTheTextCentred() {
        ToastUtils.showToastAsync("saved");
        // The main looper is drained before the latest toast is read, so any posted show has
        // already run.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ((TextView) toast.getView()).getText().toString());
        assertEquals(android.view.Gravity.CENTER, toast.getGravity());
    }

    @Test
    public void prefsKeepValues() {
        // A stored key reads back its value. Keys never stored return the caller's default, for
        // int and long alike.
        PrefsHelper.putBoolean("shown", true);
        assertTrue(PrefsHelper.getBoolean("shown", false));
        assertEquals(4, PrefsHelper.getInt("missing", 4));
        assertEquals(6L, PrefsHelper.getLong("missing", 6L));
    }

    @Test
    public void jsonBuilderSkipsEmptyValuesAndBadText() throws Exception {
        // An empty string value is dropped rather than stored, so "empty" must be absent after the
        // builder's text is parsed.
        String json = new JsonBuilder().putString("name", "ad").putString("empty", "").putInt("w", 320).putLong("t", 7L).toString();
        JSONObject parsed = new JSONObject(json);
        assertEquals("ad", parsed.getString("name"));
        assertFalse(parsed.has("empty"));
        assertEquals(320, parsed.getInt("w"));
        // The string constructor parses existing JSON. Text that fails to parse yields an empty
        // object instead of an exception.
        assertEquals(320, new JsonBuilder(json).getJson().getInt("w"));
        assertEquals(0, new JsonBuilder("{broken").getJson().length());
    }

    @Test
    public void textHelpers() {
        // decodeBase64 accepts the URL-safe, unwrapped alphabet. addZeroWidthSpaces puts U+200B
        // after every character, including the last, so "ab" becomes four characters.
        assertEquals("hi", StringUtils.decodeBase64(Base64.encodeToString("hi".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
        assertEquals("a\u200Bb\u200B", StringUtils.addZeroWidthSpaces("ab"));
        assertEquals("x,y,z", StringUtils.join(",", new String[]{"x", "y", "z"}));
        assertEquals(1.5f, StringUtils.parseFloatOrDefault("1.5", 0f), 0f);
        // Unparsable text such as "n/a" falls back to the given default rather than throwing.
        assertEquals(2f, StringUtils.parseFloatOrDefault("n/a", 2f), 0f);
    }

    @Test
    public void reflectionFindsAndCallsMethods() throws Exception {
        Method method = ReflectUtil.findMethod(StringBuilder.class, "append", true, String.class);
        StringBuilder sb = new StringBuilder("a");
        // invokeMethod returns the call's result, which here is the same StringBuilder that append
        // returns.
        assertSame(sb, ReflectUtil.invokeMethod(sb, method, true, "b"));
        assertEquals("ab", sb.toString());
        // An unknown method name gives null rather than an exception.
        assertNull(ReflectUtil.findMethod(String.class, "noSuchMethod", false));
    }

    @Test
    public void weakMultiMapKeepsValuesPerKey() {
        // The locals a and b keep both values reachable for the whole test. Removing a leaves b
        // under the same key.
        WeakMultiMap<String, Object> map = new WeakMultiMap<>();
        Object a = new Object();
        Object b = new Object();
        map.add("k", a);
        map.add("k", b);
        map.removeValue("k", a);
        Collection<Object> values = map.get("k");
        assertEquals(1, values.size());
        assertTrue(values.contains(b));
    }

    @Test
    public void activityIsFoundBehindWrappersAndLives() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // getActivity unwraps nested ContextWrapper layers down to the activity. It returns null
        // for the application context, which wraps no activity.
        assertSame(activity, ActivityUtils.getActivity(new ContextWrapper(new ContextWrapper(activity))));
        assertNull(ActivityUtils.getActivity(RuntimeEnvironment.getApplication()));
        assertTrue(ActivityUtils.isActivityAlive(activity));
        // Once the controller has destroyed the activity, isActivityAlive reports false.
        controller.pause().stop().destroy();
        assertFalse(ActivityUtils.isActivityAlive(activity));
    }

    @Test
    public void base64BitmapAndRoundRect() {
        Bitmap source = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 4x3 PNG round-trips through Base64 to a bitmap of the same width. An empty string
        // decodes to null.
        Bitmap decoded = ResourceUtils.decodeBase64Bitmap(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertNotNull(decoded);
        assertEquals(4, decoded.getWidth());
        assertNull(ResourceUtils.decodeBase64Bitmap(""));
        // The colour carries full alpha 0xff, yet the paint reads 100, so the third argument sets
        // the alpha after the colour.
        assertEquals(100, ShapeUtils.createRoundRect(8f, 0xff000000, 100).getPaint().getAlpha());
    }
}
