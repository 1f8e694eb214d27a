package app.config.parser;

/** Marker interface implemented by the parser. */
public interface ParserConstants {
}
