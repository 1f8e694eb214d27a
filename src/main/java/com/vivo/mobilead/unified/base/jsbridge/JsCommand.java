package com.vivo.mobilead.unified.base.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the ad web view to its page: the event (or callback) it answers, how it is
 * delivered, and its parameter (a result type and its data), as JSON.
 */
public class JsCommand {

    public enum ParamType {
        SUCCESS, ERROR
    }

    public enum Mode {
        CALLBACK, EVENT
    }

    public enum Visibility {
        VISIBLE, INVISIBLE
    }

    public enum EventType {
        PLAYING, PREPARED, PAUSED, ERROR, COMPLETED
    }

    /** The result of a command: its type and data. */
    public static class Param {
        private final ParamType type;
        private final Object data;

        public Param(ParamType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /** Builds the data of a visibility change. */
    public static class Builder {
        private final Visibility visibility;

        public Builder(Visibility visibility) {
            this.visibility = visibility;
        }

        public JSONObject build() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", visibility.name());
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    /** A video event at a playback position (ms). */
    public static class TimedEvent {
        private final EventType type;
        private final long time;

        public TimedEvent(EventType type, long time) {
            this.type = type;
            this.time = time;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", type.name());
                json.put("time", time);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    private String event;
    private Mode mode = Mode.CALLBACK;
    private Param param;

    public JsCommand setEvent(String event) {
        this.event = event;
        return this;
    }

    public JsCommand setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public JsCommand setParam(Param param) {
        this.param = param;
        return this;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event == null ? "" : event);
            json.put("mode", mode.name());
            if (param != null) {
                json.put("type", param.type.name());
                json.put("data", param.data == null ? JSONObject.NULL : param.data);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
