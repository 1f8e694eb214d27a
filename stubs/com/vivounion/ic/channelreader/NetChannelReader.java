/*
 * Stand-in for the vivo channel-reader library (com.vivounion.ic.channelreader): reads the installed
 * package's channel from its APK on a worker thread and tells the callback on the main thread
 * ("" when there is none).
 */
package com.vivounion.ic.channelreader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class NetChannelReader {

    public static void getChannelInfo(final Context context, final String packageName, final ChannelInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = "";
                try {
                    File apk = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                    ChannalInfo info = ChannelReaderUtil.readChannel(apk, packageName);
                    if (info.isRight()) {
                        channel = info.getChannel();
                    }
                } catch (Exception ignored) {
                }
                final String result = channel;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReadResult(result);
                    }
                });
            }
        }).start();
    }
}
