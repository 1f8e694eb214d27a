package app.config.legacyparser;

/** Describes the input token stream. */
public class Token {

  /**
   * An integer that describes the kind of this token.
   */
  public int kind;

  /**
   * Line and column of the token's first character, counted from the start line and column.
   */
  public int beginLine;
  public int beginColumn;

  /**
   * The string image of the token.
   */
  public String image;

  /**
   * A reference to the next token from the input stream, or null if it has not been read yet.
   */
  public Token next;

  /**
   * Returns the image.
   */
  @Override
  public String toString() {
    return image;
  }
}
