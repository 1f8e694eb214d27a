package app.ad.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.core.AdData;
import app.ad.widget.AdNativeView;
import app.ad.widget.ViewNode;

@RunWith(RobolectricTestRunner.class)
public class PermissionCardViewTest {

    @Test
    public void sectionClicksReachTheAdConfig() {
        final ViewNode.GuideSection[] clickedSection = new ViewNode.GuideSection[1];
        final View[] clickedView = new View[1];
        AdNativeView config = new AdNativeView(new AdData()) {
            @Override
            public void onViewClick(ViewNode.GuideSection section, View view) {
                clickedSection[0] = section;
                clickedView[0] = view;
            }
        };
        PermissionCardView card = new PermissionCardView(RuntimeEnvironment.getApplication(), config);
        View clicked = new View(RuntimeEnvironment.getApplication());
        card.performPermissionClick(clicked);
        assertEquals(ViewNode.GuideSection.PERMISSION, clickedSection[0]);
        assertSame(clicked, clickedView[0]);
        card.performPrivacyClick(clicked);
        assertEquals(ViewNode.GuideSection.PRIVACY, clickedSection[0]);
        card.performIntroduceClick(clicked);
        assertEquals(ViewNode.GuideSection.INTRODUCE, clickedSection[0]);
    }
}
