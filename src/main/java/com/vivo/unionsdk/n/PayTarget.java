package com.vivo.unionsdk.n;

/** The signed-in session a web payment is made for: the sdk (account) id, a second id and the version. */
public class PayTarget {
    private final String sdkId;
    private final String secondId;
    private final String version;

    public PayTarget(String sdkId, String secondId, String version) {
        this.sdkId = sdkId;
        this.secondId = secondId;
        this.version = version;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getVersion() {
        return version;
    }

    /** The version, or "0" when the session gave none. */
    public String resolveVersion() {
        return version == null || version.isEmpty() ? "0" : version;
    }
}
