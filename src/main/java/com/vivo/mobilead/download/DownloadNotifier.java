/*
 * Shows one download-progress notification at a time, owned by the first caller that posts it,
 * through a lazily created singleton. init must run first to supply the context and
 * NotificationManager; until then showProgress returns without doing anything. On each
 * showProgress the channel (API 26+) and builder are created once and then reused, the large icon
 * is cached by URL, and the title and bar are updated from the integer percent. cancelNotification
 * removes the notification and clears the owner so another caller can claim it.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.ImageUtils;
import com.zm.xsmxrj.vivo.R;

import guard.text.codec.runtime.decode.SecondaryStringDecoder;
import guard.text.codec.runtime.decode.StringDecoder;

public class DownloadNotifier {

    private Notification.Builder builder;
    private NotificationChannel channel;
    private Bitmap largeIcon;
    private String iconUrl;
    private Context context;
    /**
     * An empty owner means the notification is unclaimed; the first showProgress caller becomes
     * the owner until cancelNotification resets it to "".
     */
    private String owner = "";

    /**
     * Volatile so that threads reading it outside the lock in getInstance see a fully constructed
     * object.
     */
    private static volatile DownloadNotifier instance;

    private NotificationManager notificationManager;

    private DownloadNotifier() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * null check is repeated inside it so two racing threads cannot both construct one.
     */
    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 135));
        this.context = context;
    }

    public void showProgress(float progress, String iconUrl, String owner) {
        if (notificationManager == null || context == null) {
            return;
        }

        // 同一个通知已经存在，并且属主不同的需求不触发通知

        if (!TextUtils.isEmpty(this.owner)) {
            // Example: while owner "A" holds the notification, a call with "B" returns with
            // nothing changed, and a later call with "A" updates it.
            if (!this.owner.equals(owner)) {
                return;
            }
        }
        this.owner = owner;
        // The channel is created once per singleton, with lights, vibration and sound turned off
        // so frequent progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
            channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, 180),
                    SecondaryStringDecoder.decode(new byte[]{}, 197),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(StringDecoder.decode(new byte[]{}, 77));
            channel.enableLights(false);
            // 设置是否应震动
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // The builder is built once and reused, so later calls only change the title, progress and
        // icon; autoCancel and ongoing are both false.
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, StringDecoder.decode(new byte[]{}, 169));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }
        // The bitmap is reloaded only when a non-empty URL different from the cached one arrives;
        // repeating the same URL reuses the loaded bitmap.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(this.iconUrl)) {
            this.iconUrl = iconUrl;
            largeIcon = ResourceCache.getInstance().loadBitmap(this.iconUrl);
        }

        // If the cache had no bitmap, it is asked once more and then a bundled image is loaded
        // through ImageUtils as a last fallback.
        if (largeIcon == null) {
            largeIcon = ResourceCache.getInstance().loadBitmap(this.iconUrl);
            if (largeIcon == null) {
                largeIcon = ImageUtils.loadBitmap(context, StringDecoder.decode(new byte[]{}, 153));
            }

            builder.setLargeIcon(largeIcon);
        }

        if (builder != null && notificationManager != null) {

            // The float is truncated by the cast, so 42.9 shows as 42 in both the title and the
            // bar, which has a maximum of 100.
            builder.setContentTitle(
                    StringDecoder.decode(new byte[]{}, 42) + (int) progress + SecondaryStringDecoder.decode(new byte[]{}, 227));
            builder.setProgress(100, (int) progress, false);
            // A fixed id of 11 makes each update replace the same notification, and
            // cancelNotification removes it using that id.
            notificationManager.notify(11, builder.build());
        }

    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        // The owner is cleared even when the manager was never set, so a new owner can claim the
        // next showProgress.
        owner = "";
    }
}
