package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

/** The advertising ids together with a device id and an alternate id. */
public class DeviceIdInfo extends IdInfo {
    private final String deviceId;
    private final String alternateId;

    public DeviceIdInfo(String oaid, String vaid, String aaid, String deviceId, String alternateId) {
        super(oaid, vaid, aaid);
        this.deviceId = deviceId;
        this.alternateId = alternateId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAlternateId() {
        return alternateId;
    }
}
