package com.vivo.unionsdk.open;

/** Told about the vivo app's game secretary: whether it is on, and its unread message count. */
public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int messageCount);

    void onMessageCountChanged(int messageCount);
}
