/*
 * Wraps a JSONObject with chainable put methods that skip empty keys and log a JSONException
 * instead of throwing.
 */
package ad.launch.util;

import android.text.TextUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

    public static final String TAG = StringDecryptor.decryptString(new byte[] {}, 152);


    /**
     * Public and returned by getJson as the same instance, so outside changes show up in toString.
     */
    public JSONObject json;


    public JsonBuilder() {
        this.json = new JSONObject();
    }


    public JsonBuilder(JSONObject obj) {
        this.json = obj != null ? obj : new JSONObject();
    }


    public JsonBuilder(String jsonString) {
        try {
            // Null, blank, or one fixed sentinel string (matched after lowercasing the input)
            // gives an empty object; malformed JSON is logged and also gives an empty object.
            if (jsonString == null || jsonString.trim().isEmpty() || jsonString.toLowerCase().equals(ByteCodec.decode(new byte[] {}, 136))) {
                this.json = new JSONObject();
            } else {
                this.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
            this.json = new JSONObject();
        }
    }


    public JSONObject getJson() {
        return json;
    }

    /**
     * An empty value is skipped as well, so an existing entry under that key is kept, not
     * overwritten.
     */
    public JsonBuilder putString(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return this;
    }

    public JsonBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return this;
    }

    public JsonBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return this;
    }

    @Override
    public String toString() {
        // Serializes whatever the wrapped object holds at call time.
        return json.toString();
    }
}
