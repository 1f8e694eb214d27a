/*
 * Stand-in for the vivo channel-reader library (com.vivounion.ic.channelreader): for a v2-signed APK
 * the channel is read the same way as for v1 (the archive comment).
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class V2ChannelReader {

    public static ChannalInfo readChannl(File apk, String packageName) {
        return V1ChannelReader.readChannel(apk, packageName);
    }
}
