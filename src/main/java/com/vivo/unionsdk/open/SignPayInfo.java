/*
 * Carries a contract request whose app id and agreement number are fixed at construction and whose
 * uid is set later; check gates it and toMapParams gives its parameters.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A request to sign a pay (withholding) contract. */
public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
    }

    /** A contract needs the app id and the game's agreement number. */
    public boolean check() {
        // Null and "" both fail, e.g. ("123", "") returns false.
        return appId != null && !appId.isEmpty() && cpAgreementNo != null && !cpAgreementNo.isEmpty();
    }

    public String getCpAgreementNo() { return cpAgreementNo; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    /**
     * Null fields, uid until setUid is called, are left out of the map rather than stored.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        VivoPayInfo.put(map, "appId", appId);
        VivoPayInfo.put(map, "cpAgreementNo", cpAgreementNo);
        VivoPayInfo.put(map, "uid", uid);
        return map;
    }

    @Override
    public String toString() {
        return "SignPayInfo{appId=" + appId + ", cpAgreementNo=" + cpAgreementNo + ", uid=" + uid + "}";
    }
}
