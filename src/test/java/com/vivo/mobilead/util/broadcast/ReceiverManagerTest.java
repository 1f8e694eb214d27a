package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverManagerTest {

    @Test
    public void listenersAreKeptByKeyUntilTheirKeyOrThemselvesAreRemoved() {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), new VAdConfig("media"), null);
        ReceiverManager manager = ReceiverManager.getInstance();
        MessageListener first = new MessageListener() {
            public void onMessage(BroadcastPayload payload) { }
        };
        MessageListener second = new MessageListener() {
            public void onMessage(BroadcastPayload payload) { }
        };
        manager.addListener("ad-1", first);
        manager.addListener("ad-1", second);
        manager.onKeyAdded("ad-1");
        assertTrue(manager.hasListener("ad-1", first));
        assertFalse(manager.hasListener("ad-2", first));

        manager.removeListener(first);
        assertFalse(manager.hasListener("ad-1", first));
        assertTrue(manager.hasListener("ad-1", second));

        manager.removeKey("ad-1");
        assertFalse(manager.hasListener("ad-1", second));
    }
}
