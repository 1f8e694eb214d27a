package app.config.parser;

/** Thrown when the config input does not match the grammar. */
public class ParseException extends Exception {

    public ParseException() {
    }
}
