package app.config.parser;

/**
 * An error class for the token manager.
 */
public class TokenMgrError extends Error {
  /**
   * Replaces the message lookup inherited from Error.
   */
  @Override
  public String getMessage() {
    throw null;
  }
}
