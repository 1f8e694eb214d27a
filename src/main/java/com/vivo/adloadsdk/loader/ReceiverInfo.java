/*
 * Turns one manifest receiver entry into its name plus the string values of its meta-data, and
 * rejects receivers that carry no meta-data.
 */
package com.vivo.adloadsdk.loader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.vivo.adloadsdk.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ReceiverInfo extends BaseActivityConfig {
    public List<String> metaValues;

    public ReceiverInfo() {
    }

    /**
     * Returns null when metaData is absent, and ApkScanner.parseReceivers drops such results.
     * Values follow whatever order the bundle's keySet yields, and a key whose value is not a
     * String adds null through getString.
     */
    public static ReceiverInfo fromActivityInfo(ActivityInfo info) {
        ReceiverInfo receiverInfo = new ReceiverInfo();
        receiverInfo.name = info.name;
        Bundle bundle = info.metaData;
        if (bundle == null) {
            AdLog.warn(ByteCodec.decode(new byte[]{}, 65), StringDecryptor.decryptString(new byte[]{}, 60) + receiverInfo.name);
            return null;
        } else {
            Set<String> set = bundle.keySet();
            List<String> valueList = new ArrayList<>();

            for (String key : set) {
                valueList.add(bundle.getString(key));
            }

            receiverInfo.metaValues = valueList;
            return receiverInfo;
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptString(new byte[]{}, 170) + this.name + '\'' + StringDecryptor.decryptString(new byte[]{}, 21) + this.metaValues + '}';
    }
}
