package com.vivo.unionsdk.open;

/** Told the distribution channel that was read. */
public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
