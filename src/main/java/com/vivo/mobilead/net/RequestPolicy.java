package com.vivo.mobilead.net;

/** Whether a restricted request may be sent now. */
public interface RequestPolicy {
    boolean isAllowed();
}
