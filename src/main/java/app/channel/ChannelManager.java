package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.leon.channel.reader.ChannelReader;

import java.io.File;

import app.net.dispatch.registry.ModelRegistry;
import app.config.store.NativeLogger;

/**
 * Caches the distribution channel. For both fields, null means not yet resolved and "" means
 * resolved with nothing found.
 */
public class ChannelManager extends ModelRegistry {

    public String channel = null;
    public String apkChannel = null;

    public static ChannelManager getInstance2() {
        return (ChannelManager) getInstance(ChannelManager.class);
    }

    /**
     * apkChannel is set only as a side effect of the readers inside resolveChannel. Storing ""
     * keeps later calls from resolving again.
     */
    public String getApkChannel(Context context) {
        if (this.apkChannel == null) {
            resolveChannel(context);
            if (TextUtils.isEmpty(this.apkChannel)) {
                this.apkChannel = "";
            }
        }
        return this.apkChannel;
    }


    /**
     * Sources are tried in a fixed order: HumeSDK, TurboHelper, then the installed APK file. The
     * first non-empty result wins. After the first call the result is never null.
     */
    public String resolveChannel(Context context) {
        if (this.channel == null) {
            this.channel = readCsjChannel(context);
            NativeLogger.log("ext-cr", "csj_channel: " + this.channel);
            // Markers such as "error_csj" are non-empty, so they stop the fallback here.
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = readKuaishouChannel(context);
            }
            NativeLogger.log("ext-cr", "kuaishou_channel: " + this.channel);
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = readGdtChannel(context);
            }
            NativeLogger.log("ext-cr", "gdt_channel: " + this.channel);
            // A source may return the text "null". It is treated as no channel.
            if (!TextUtils.isEmpty(this.channel) && "null".equals(this.channel)) {
                this.channel = "";
            }
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = "";
            }
        }
        NativeLogger.log("ext-cr", "channel: " + this.channel);
        return this.channel;
    }

    /**
     * Returns null when there is no ApplicationInfo or anything throws, so callers must check for
     * null.
     */
    public static String getSourceDir(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    public final String readKuaishouChannel(Context context) {
        String rawChannel = "";
        if (context == null) {
            return rawChannel;
        }
        try {
            rawChannel = TurboHelper.getChannel(context);
            if (TextUtils.isEmpty(rawChannel)) {
                return "";
            }
            if (rawChannel.length() <= 0) {
                return rawChannel;
            }
            // Values over 30 characters become a non-empty marker instead of falling through to
            // the next source.
            if (rawChannel.length() > 30) {
                return "error_kuaishou";
            }
            // apkChannel keeps the unreduced value. For "abc_12", apkChannel is "abc_12" and the
            // return value is "abc".
            this.apkChannel = rawChannel;
            if (!rawChannel.contains("_")) {
                return rawChannel;
            }
            // A channel of the form "name_<number>" is reduced to "name"
            String[] split = rawChannel.split("_");
            // Only exactly two parts are reduced. "a_b_1", "abc_x" and "abc_99999999999" (int
            // overflow) are all returned unchanged.
            if (split.length != 2) {
                return rawChannel;
            }
            try {
                Integer.parseInt(split[1]);
                return rawChannel.split("_")[0];
            } catch (Throwable th) {
                th.printStackTrace();
                return rawChannel;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return rawChannel;
    }

    public final String readApkChannel(File file) {
        String rawChannel = "";
        try {
            // Only a null result triggers the V1 fallback; an empty V2 result does not.
            rawChannel = ChannelReader.getChannelByV2(file);
            if (rawChannel == null) {
                rawChannel = ChannelReader.getChannelByV1(file);
            }
            if (TextUtils.isEmpty(rawChannel)) {
                return "";
            }
            // The limit here is 10 characters. Too-long values yield "" rather than a marker, and
            // apkChannel is left untouched.
            if (rawChannel.length() >= 10) {
                return "";
            }
            this.apkChannel = rawChannel;
            if (!rawChannel.contains("_")) {
                return rawChannel;
            }
            // A channel of the form "name_<number>" is reduced to "name"
            String[] split = rawChannel.split("_");
            if (split.length != 2) {
                return rawChannel;
            }
            try {
                Integer.parseInt(split[1]);
                return rawChannel.split("_")[0];
            } catch (Throwable th) {
                th.printStackTrace();
                return rawChannel;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return rawChannel;
    }

    public final String readGdtChannel(Context context) {
        String sourceDir = getSourceDir(context);
        if (sourceDir != null) {
            return readApkChannel(new File(sourceDir));
        }
        return "";
    }

    public final String readCsjChannel(Context context) {
        String rawChannel = "";
        if (context == null) {
            return rawChannel;
        }
        try {
            rawChannel = HumeSDK.getChannel(context);
            if (TextUtils.isEmpty(rawChannel)) {
                return "";
            }
            if (rawChannel.length() <= 0) {
                return rawChannel;
            }
            if (rawChannel.length() > 30) {
                return "error_csj";
            }
            this.apkChannel = rawChannel;
            if (!rawChannel.contains("_")) {
                return rawChannel;
            }
            // A channel of the form "name_<number>" is reduced to "name"
            String[] split = rawChannel.split("_");
            if (split.length != 2) {
                return rawChannel;
            }
            try {
                Integer.parseInt(split[1]);
                return rawChannel.split("_")[0];
            } catch (Exception unused) {
                return rawChannel;
            }
        } catch (Throwable th) {
            // If something throws after the assignment, the raw unreduced value is returned.
            th.printStackTrace();
            return rawChannel;
        }
    }
}
