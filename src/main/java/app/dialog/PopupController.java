package app.dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's pop-up configuration: its content (the game activity's name) and the extra values of
 * the config, by key. The native side fills them.
 */
public class PopupController {

    private static final PopupController instance = new PopupController();

    public String content;
    public final Map<String, String> extras = new HashMap<>();

    public static PopupController getInstance() {
        return instance;
    }

    public String getContent() {
        return content;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }
}
