package app.config.legacyparser;

/** Marker interface implemented by the parser. */
public interface ParserConstants {
}
