package ad.launch.context.key;

import ad.launch.type.ClickParams;

/** Makes the key an ad event is recorded under: the event key, then the ad type. */
public class KeyComposer {
    public static String compose(String key, ClickParams clickParams) {
        return clickParams == null ? key : key + "_" + clickParams.name();
    }
}
