/*
 * Holds a top-up's app id from construction and a transNo set later, flattened for the request by
 * toMapParams.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A request to top up the player's vivo balance. */
public class VivoRechargeInfo {
    private String appId;
    private String transNo;

    public VivoRechargeInfo(String appId) {
        this.appId = appId;
    }

    public String getTransNo() { return transNo; }
    public void setTransNo(String transNo) { this.transNo = transNo; }

    /**
     * transNo is left out while it is still null.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        VivoPayInfo.put(map, "appId", appId);
        VivoPayInfo.put(map, "transNo", transNo);
        return map;
    }
}
