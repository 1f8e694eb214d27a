package app.device;

import android.content.Context;
import android.provider.Settings;

public class DeviceSettings {

    public static DeviceSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Until this registers the receiver, isBatteryPlugged reports false.
     */
    public void startBatteryMonitor(Context context) {
        BatteryMonitor.getInstance().register(context);
    }

    /**
     * A missing setting defaults to 0 and is reported as false.
     */
    public static boolean isDevelopmentEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0) > 0;
    }

    public static boolean isAdbEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0;
    }

    public static boolean isBatteryPlugged() {
        return BatteryMonitor.getInstance().isPlugged();
    }

    private DeviceSettings() {
    }

    private static class InstanceHolder {
        private static DeviceSettings INSTANCE = new DeviceSettings();
    }
}
