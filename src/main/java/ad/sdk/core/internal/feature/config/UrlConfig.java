package ad.sdk.core.internal.feature.config;

/** The SDK's configured server URLs, null until its config sets them. */
public class UrlConfig {
    public static volatile String configUrl;
    public static volatile String backupUrl;

    public static String getConfigUrl() {
        return configUrl;
    }

    public static String getBackupUrl() {
        return backupUrl;
    }
}
