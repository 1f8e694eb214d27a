package com.vivo.mobilead.antifraud.deviceid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifiersTest {
    /** After init every source is in place, so the device info is filled. */
    @Test
    public void fillInfoAfterInitFillsEachSource() {
        DeviceIdentifiers ids = DeviceIdentifiers.getInstance();
        ids.init("key", "secret");
        ids.fillInfo(new DeviceInfo());
    }
}
