package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryMonitor {

    private boolean plugged = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of -1 applies when the extra is absent and counts as not charging.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            if (isCharging) {
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Only USB counts. AC or wireless charging leaves plugged false.
                // 0 电池指当前手机是不充电的， 1 指代的是充电器，2 对应的是usb， 4 对应的是无线
                plugged = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            } else {
                plugged = false;
            }
        }
    };

    public static BatteryMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isPlugged() {
        return plugged;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        try {
            // ACTION_BATTERY_CHANGED is sticky, so the current state arrives right after
            // registering. A failure is swallowed and plugged stays false.
            context.registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }
    }

    private BatteryMonitor() {
    }

    private static class InstanceHolder {
        private static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }
}
