package com.vivo.unionsdk.open;

/** The device's advertising ids (OAID, VAID, AAID) from the device-id service; empty when it gave none. */
public class IdInfo {
    private final String oaid;
    private final String vaid;
    private final String aaid;

    public IdInfo(String oaid, String vaid, String aaid) {
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    public String getVaid() {
        return vaid;
    }
}
