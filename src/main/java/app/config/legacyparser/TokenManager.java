package app.config.legacyparser;

/**
 * Reads tokens from a CharStream. The CharStream keeps no characters it can hand out, so every
 * token read is the end-of-input token (kind 0).
 */
public class TokenManager {

    public final CharStream charStream;

    public TokenManager(CharStream charStream) {
        this.charStream = charStream;
    }

    public Token getNextToken() {
        Token token = new Token();
        token.kind = 0;
        token.image = "";
        return token;
    }
}
