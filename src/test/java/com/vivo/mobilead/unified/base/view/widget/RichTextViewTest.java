package com.vivo.mobilead.unified.base.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RichTextViewTest {

    /** A template text that sets no ellipsize attribute is shown without ellipsizing. */
    @Test
    public void unsetEllipsizeLeavesTextWhole() {
        RichTextView node = new RichTextView(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        node.onParseValueFinished(0);
        assertNull(((TextView) node.getNativeView()).getEllipsize());
    }

    /** An HTML text bound to an ad whose title text the template never supplied shows empty text. */
    @Test
    public void htmlTextWithUnsuppliedTitleBindsEmpty() {
        RichTextView node = new RichTextView(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        node.setAttribute(506010071, 1);
        AdModel ad = new AdModel();
        ad.setTitle("Title");
        node.bindAd(ad);
        assertEquals("", ((TextView) node.getNativeView()).getText().toString());
    }
}
