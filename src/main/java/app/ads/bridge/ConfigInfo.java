package app.ads.bridge;

/** An ad configuration posted on EventBus; UnityBridgeActivity.adevent(ConfigInfo) receives it. */
public class ConfigInfo {
}
