/*
 * Checks the CardContainerView layer across adding and removing content. The container is found in
 * an activity only once it has been added to the content frame. Content added to it sits in a
 * layer view that becomes GONE when its last content is removed and VISIBLE when new content
 * arrives. removeIfEmpty then detaches the emptied container, so it can no longer be found.
 */
package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.template.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardContainerViewTest {

    @Test
    public void contentAddedAgainAfterTheLayerEmptiedIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(CardContainerView.findInContainer(activity));
        CardContainerView container = new CardContainerView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        assertSame(container, CardContainerView.findInContainer(activity));

        AdInfo first = new AdInfo(activity);
        container.addContent(first);
        // The content's parent is the layer whose visibility is checked next.
        View layer = (View) first.getParent();
        assertEquals(View.VISIBLE, layer.getVisibility());

        container.removeContent(first);
        // With its only content removed, the layer is hidden but stays in place.
        assertEquals(View.GONE, layer.getVisibility());

        container.addContent(new AdInfo(activity));
        // The same layer is shown again for the new content.
        assertEquals(View.VISIBLE, layer.getVisibility());

        // Child 0 is the second AdInfo, the only content left in the layer.
        container.removeContent((AdInfo) ((ViewGroup) layer).getChildAt(0));
        container.removeIfEmpty();
        // The empty container has been removed from the activity.
        assertNull(CardContainerView.findInContainer(activity));
    }
}
