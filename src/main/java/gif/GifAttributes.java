/*
 * Stores attribute values for a GifImageView plugin and applies some of them later.
 * handleAttribute routes each value by its string key. Keys 91, 94 and 95 only store their value
 * and set pendingUpdate. The next flushPending runs the base flush first and then hands
 * objectValue to applyObjectValue once. Key 93 is applied at once, and key 96 turns an array into
 * four floats for applyFloatArray. GifImageView reads the stored int through getIntValue to choose
 * how an image is fitted.
 */
package gif;

import app.core.ui.render.value.ValueReader;
import app.ui.widget.render.plugin.ViewPlugin;
import app.ui.widget.layout.MeasuredNode;

import org.json.JSONArray;

public abstract class GifAttributes extends ViewPlugin<MeasuredNode<GifImageView>, GifImageView> {
    /**
     * When this is 3, GifImageView fills the view with the image and centers it horizontally.
     */
    public int intValue;
    public Object objectValue;
    public boolean pendingUpdate;
    public JSONArray arrayValue;
    public int loopCount;

    @Override
    public boolean handleAttribute(String key, ValueReader reader) {
        switch (key) {
            case "91": {
                objectValue = reader.readValue();
                pendingUpdate = true;
                return true;
            }
            case "93": {
                intValue = reader.readInt();
                // Unlike the deferred keys, this value is handed to the subclass during parsing.
                applyIntValue(intValue);
                return true;
            }
            case "94": {
                loopCount = reader.readInt();
                pendingUpdate = true;
                return true;
            }
            case "95": {
                arrayValue = (JSONArray) reader.readValue();
                pendingUpdate = true;
                return true;
            }
            case "96": {
                Object o = reader.readValue();
                if (o instanceof JSONArray) {
                    JSONArray arr = (JSONArray) reader.readValue();
                    // An empty array is accepted but applies nothing.
                    if (arr.length() == 0) return true;
                    // Missing entries default to 0, 0, 1, 1, so [0.5] becomes 0.5, 0, 1, 1.
                    float[] vv = new float[]{
                            (float) arr.optDouble(0, 0f),
                            (float) arr.optDouble(1, 0f),
                            (float) arr.optDouble(2, 1f),
                            (float) arr.optDouble(3, 1f),
                    };
                    // The floats are applied only when the first two differ from 1, the last two
                    // differ from 0, and the set is not exactly 0, 0, 1, 1. The [0.5] example
                    // passes; [0, 0, 1, 1] does not.
                    if (vv[0] != 1f && vv[1] != 1f && vv[2] != 0f && vv[3] != 0f
                            && (vv[0] != 0 || vv[1] != 0 || vv[2] != 1 || vv[3] != 1)) {
                        applyFloatArray(vv);
                    }
                }
                return true;
            }
        }
        // Keys not handled here fall through to the base plugin.
        return super.handleAttribute(key, reader);
    }

    abstract public void applyObjectValue(Object o);

    abstract public void applyIntValue(int t);

    public int getIntValue() {
        return intValue;
    }

    abstract public void applyFloatArray(float[] v);

    @Override
    public void flushPending() {
        super.flushPending();
        if (pendingUpdate) {
            // The flag is cleared before the call, so a batch of pending keys is applied only
            // once, and it always applies objectValue whichever key set the flag.
            pendingUpdate = false;
            this.applyObjectValue(objectValue);
        }
    }
}
