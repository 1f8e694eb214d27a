/*
 * Copies the launch-related fields of a platform ActivityInfo into a plain config object.
 * ActivityLoader reads its launchMode and processName to pick the container Activity class for a
 * plugin activity.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ActivityConfig extends BaseActivityConfig {
    public int launchMode;
    public int theme;
    public int softInputMode;
    public int configChanges;
    public int screenOrientation;
    public String processName;
    public int flags;

    public static ActivityConfig fromActivityInfo(ActivityInfo activityInfo){
        ActivityConfig ai = new ActivityConfig();

        ai.name = activityInfo.name;
        Bundle metaData = activityInfo.metaData;
        ai.launchMode = activityInfo.launchMode;
        ai.softInputMode = activityInfo.softInputMode;
        ai.configChanges = activityInfo.configChanges;
        ai.screenOrientation = activityInfo.screenOrientation;
        // An empty process name leaves processName null, and ActivityLoader.resolveClass treats
        // null the same as running in the app's own process.
        if(!TextUtils.isEmpty(activityInfo.processName)) {
            ai.processName = activityInfo.processName;
        }
        ai.theme = activityInfo.theme;
        ai.flags = activityInfo.flags;
        return ai;
    }
    @Override
    public String toString() {
        // Used in ActivityLoader's verbose log after a manifest lookup; flags is not part of the
        // text.
        return ByteCodec.decode(new byte[]{}, 74) + name + "'" +
                StringDecryptor.decode(new byte[]{}, 8) + launchMode +
                ByteCodec.decode(new byte[]{}, 237) + theme +
                ByteCodec.decode(new byte[]{}, 130) + softInputMode +
                StringDecryptor.decode(new byte[]{}, 245) + configChanges +
                ByteCodec.decode(new byte[]{}, 140) + screenOrientation +
                ByteCodec.decode(new byte[]{}, 177) + processName + "}";
    }
}
