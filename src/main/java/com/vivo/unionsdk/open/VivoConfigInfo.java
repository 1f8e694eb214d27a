/*
 * Moves the start-up settings into and out of a string map: appendToMap writes them, fromMap reads
 * them back, and the InitCallback stays only on the object.
 */
package com.vivo.unionsdk.open;

import java.util.Map;

/**
 * How the game starts the SDK: its process, app type, whether the player agreed to the privacy
 * terms and whether the developer self-check runs. Travels to the client inside the config map.
 */
public class VivoConfigInfo {
    private static final String KEY_PROCESS = "processName";
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_PASS_PRIVACY = "passPrivacy";
    private static final String KEY_SELF_CHECK = "selfCheck";

    private String processName;
    /**
     * -1 marks an app type that was never set; it survives a round trip as "-1".
     */
    private int appType = -1;
    private boolean passPrivacy;
    private boolean selfCheck;
    private InitCallback initCallback;

    public String getProcessName() { return processName; }
    public int getAppType() { return appType; }
    public void setAppType(int appType) { this.appType = appType; }
    public boolean isPassPrivacy() { return passPrivacy; }
    public boolean isSelfCheck() { return selfCheck; }
    public InitCallback getInitCallback() { return initCallback; }
    public void setInitCallback(InitCallback initCallback) { this.initCallback = initCallback; }

    public void appendToMap(Map<String, String> map) {
        // processName alone is skipped when null; the other three keys are always written.
        if (processName != null) {
            map.put(KEY_PROCESS, processName);
        }
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
    }

    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // A missing key sets processName to null, overwriting any earlier value.
        processName = map.get(KEY_PROCESS);
        try {
            // A missing or non-numeric value throws here and leaves appType unchanged.
            appType = Integer.parseInt(map.get(KEY_APP_TYPE));
        } catch (Exception ignored) {
        }
        // Only "true", in any letter case, gives true; null or anything else gives false.
        passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
        selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
    }
}
