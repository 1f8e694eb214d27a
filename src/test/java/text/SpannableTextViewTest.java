/*
 * Robolectric test that SpannableTextView recovers when reading spans throws during setText. It
 * retries with spaces around relative-size spans, and the span keeps its text.
 */
package text;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpannableTextViewTest {

    /** Text whose spans fail to be read once, as spans do on the devices that throw in setText. */
    static class FailsOnce extends SpannableStringBuilder {
        /**
         * Arms a single failure: it is reset before throwing, so the retry reads the spans
         * normally.
         */
        boolean failNext;

        FailsOnce(CharSequence text) {
            super(text);
        }

        @Override
        public <T> T[] getSpans(int start, int end, Class<T> kind) {
            if (failNext) {
                failNext = false;
                // Stands in for the exception that setText throws on those devices.
                throw new IndexOutOfBoundsException();
            }
            return super.getSpans(start, end, kind);
        }
    }

    @Test
    public void failedSetTextIsRetriedWithSpacesAroundSizeSpans() {
        FailsOnce text = new FailsOnce("abcd");
        RelativeSizeSpan big = new RelativeSizeSpan(2f);
        // Size span over "bc", characters 1 to 3 of "abcd".
        text.setSpan(big, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.failNext = true;

        SpannableTextView view = new SpannableTextView(RuntimeEnvironment.getApplication());
        view.setText(text);

        // One space is inserted before the span and one after it, which gives "a bc d".
        assertEquals("a bc d", view.getText().toString());
        Spanned shown = (Spanned) view.getText();
        // The span moved with its text, from 1–3 to 2–4, so it still covers exactly "bc".
        assertEquals("bc", shown.subSequence(shown.getSpanStart(big), shown.getSpanEnd(big)).toString());
    }
}
