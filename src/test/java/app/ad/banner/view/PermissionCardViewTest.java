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
        AdNativeView config = new AdNativeView(new AdData());
        PermissionCardView card = new PermissionCardView(RuntimeEnvironment.getApplication(), config);
        View clicked = new View(RuntimeEnvironment.getApplication());
        card.performPermissionClick(clicked);
        assertEquals(ViewNode.GuideSection.PERMISSION, config.clickedSection);
        assertSame(clicked, config.clickedView);
        card.performPrivacyClick(clicked);
        assertEquals(ViewNode.GuideSection.PRIVACY, config.clickedSection);
        card.performIntroduceClick(clicked);
        assertEquals(ViewNode.GuideSection.INTRODUCE, config.clickedSection);
    }
}
