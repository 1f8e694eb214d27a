package app.core.ui.render.value;

/** One template attribute value, read as it stands or as an int. */
public class ValueReader {

    private final Object value;

    public ValueReader(Object value) {
        this.value = value;
    }

    public Object readValue() {
        return value;
    }

    /** The value as an int: a number is truncated, text is parsed, anything else is 0. */
    public int readInt() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
