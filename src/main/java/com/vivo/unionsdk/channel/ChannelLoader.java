/*
 * Reads a channel identifier from the app's own installed APK off the calling thread and delivers
 * it to a ChannelInfoCallback. loadChannel packages the context, its package name and the callback
 * into a ChannelReadTask and hands it to ThreadUtils to run on a worker thread. doTask finds the
 * APK path through PackageManager and asks ChannelReaderUtil for a mode. It then reads the channel
 * with the generic reader and, for mode 1 or 2, reads it again with the V1 or V2 reader. The
 * callback gets the channel text when the read result is valid and an empty string otherwise.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ChannelLoader {

    public static void loadChannel(Context context, ChannelInfoCallback channelInfoCallback) {
        ChannelReadTask channelReadTask = new ChannelReadTask(context, context.getPackageName(), channelInfoCallback);
        ThreadUtils.runOnWorkerThread(channelReadTask);
    }

    public static class ChannelReadTask extends SafetyTask {

        private final Context context;

        private final String packageName;

        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // Without a callback there is nowhere to send a result, so no APK is read.
            if (callback == null) {
                return;
            }
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                File apk = new File(info.sourceDir);
                int signVersion = ChannelReaderUtil.getMode(apk, packageName);
                // The generic result stays in use for any mode other than 1 or 2.
                ChannalInfo channelInfo = ChannelReaderUtil.readChannel(apk, packageName);
                if (signVersion == 1) {
                    channelInfo = V1ChannelReader.readChannel(apk, packageName);
                } else if (signVersion == 2) {
                    channelInfo = V2ChannelReader.readChannl(apk, packageName);
                }
                String channel;

                if (!channelInfo.isRight()) {
                    if (channelInfo.mException != null) {
                        LOG.i(ByteCodec.decode(new byte[] {}, 235), StringDecryptor.decryptString(new byte[] {}, 28), channelInfo.mException);
                    } else {
                        LOG.i(StringDecryptor.decryptString(new byte[] {}, 67), StringDecryptor.decryptString(new byte[] {}, 224));
                    }
                    // Invalid results and the catch block below both report an empty string, so
                    // callers see one value for every kind of failure.
                    callback.onReadResult("");
                } else {
                    channel = channelInfo.getChannel();
                    LOG.i(ByteCodec.decode(new byte[] {}, 9), ByteCodec.decode(new byte[] {}, 254) + channel);
                    callback.onReadResult(channel);
                }
            } catch (Exception e) {
                LOG.e(ByteCodec.decode(new byte[] {}, 44), ByteCodec.decode(new byte[] {}, 154), e);
                callback.onReadResult("");
            }
        }

    }

}
