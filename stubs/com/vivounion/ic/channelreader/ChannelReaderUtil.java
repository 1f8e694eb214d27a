/*
 * Stand-in for the vivo channel-reader library (com.vivounion.ic.channelreader): picks the reader for
 * an APK's signature scheme (1 for an archive that opens as a plain ZIP) and reads its channel.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelReaderUtil {

    public static int getMode(File apk, String packageName) {
        return apk != null && apk.isFile() ? 1 : 0;
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        return V1ChannelReader.readChannel(apk, packageName);
    }
}
