/*
 * Checks DeviceSettings' debugging flags, which are read from Settings.Secure. It also checks its
 * battery state, which follows ACTION_BATTERY_CHANGED broadcasts once startBatteryMonitor has
 * registered for them. The battery helper sends a sticky broadcast and drains the main looper, so
 * the monitor has handled the broadcast before each assert.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void battery(int status, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        context.sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reportsDebuggingSettings() {
        // Neither setting is stored yet, so adb reads as off.
        assertFalse(DeviceSettings.isAdbEnabled(context));
        Settings.Secure.putInt(context.getContentResolver(), "adb_enabled", 1);
        Settings.Secure.putInt(context.getContentResolver(), "development_settings_enabled", 1);
        assertTrue(DeviceSettings.isAdbEnabled(context));
        assertTrue(DeviceSettings.isDevelopmentEnabled(context));
    }

    @Test
    public void onlyUsbChargingCountsAsPlugged() {
        // Both status and source count: charging over USB is plugged, and charging over AC is not.
        // Full over USB is plugged, while discharging over USB is not.
        DeviceSettings.getInstance().startBatteryMonitor(context);
        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertTrue(DeviceSettings.isBatteryPlugged());
        battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertFalse(DeviceSettings.isBatteryPlugged());
        battery(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB);
        assertTrue(DeviceSettings.isBatteryPlugged());
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertFalse(DeviceSettings.isBatteryPlugged());
    }
}
