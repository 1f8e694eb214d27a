/*
 * Parses one entry from a Reader. The entry is a kind-20 name, then zero or more items, each
 * opened by a kind-3 token. Each item is a kind-20 name, a kind-4 token and a value of kind 20, 18
 * or 19. Tokens are pulled lazily into a linked chain hanging off lastToken. expect consumes the
 * next token, while peekKind looks ahead without consuming and caches the kind in cachedKind,
 * which expect resets. parse runs the entry and then requires kind 0. The getters hand out the
 * live fields and lists.
 */
package app.config.legacyparser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Parser implements ParserConstants {

	public CharStream charStream;
	public TokenManager tokenManager;
	/**
	 * Each slot starts at -1. Slot 1 gets tokenCount after the entry, and slot 2 gets the count
	 * where a value failed to match.
	 */
	public final int[] positions = new int[3];
		

  public String name;

  public List<String> names = new ArrayList<>();
  public List<String> values = new ArrayList<>();

  /** Constructor with Reader. */
  public Parser(Reader reader) {
    new Vector<>();
    charStream = new CharStream(reader, 1, 1);
    tokenManager = new TokenManager(charStream);
    // An empty token heads the chain so expect and peekKind can always start from lastToken.next.
    lastToken = new Token();
    // -1 means nothing is peeked, so the next lookahead calls peekKind instead of trusting a stale
    // kind.
    cachedKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 3; i++) positions[i] = -1;
  }

  static {
    Parser.init();
  }

  public static void init() {
	}
  
  /** Root production. */
  final public void parse() throws ParseException {
    parseEntry();
    expect(0);
  }

  public final void parseEntry() throws ParseException {
    name = expect(20).image;
    // The first token that is not kind 3 ends the loop unconsumed, and parse's expect(0) then
    // reads that same token.
    while ((cachedKind == -1 ? peekKind() : cachedKind) == 3) {
      expect(3);
      parseItem();
    }
    positions[1] = tokenCount;
  }

  public final void parseItem() throws ParseException {
    String name;
    String value;
    name = expect(20).image;
    expect(4);
    value = parseValue();
    // Both lists grow together only after the value parsed, so index i in names and values
    // describes the same item.
    names.add(name);
    values.add(value);
  }

  public final String parseValue() throws ParseException {
    String value;
    switch ((cachedKind == -1 ? peekKind() : cachedKind)) {
    case 20:
      value = expect(20).image;
      break;
    case 18:
      value = expect(18).image;
      break;
    case 19:
    value = expect(19).image;
      break;
    default:
      positions[2] = tokenCount;
      expect(-1);
      throw new ParseException();
    }
    return value;
  }

  public Token lastToken;
  public int cachedKind;
  public int tokenCount;

  /**
   * Reuses a peeked token if one is linked, otherwise fetches one. On a mismatch it restores
   * lastToken, so the fetched token stays linked and is read again.
   */
  public final Token expect (int expectedKind) throws ParseException {
    Token oldToken = lastToken;
    Token t = oldToken.next;
    if (t == null) {
      // no token has been read ahead
      t = oldToken.next = tokenManager.getNextToken();
    }
    lastToken = t;
    cachedKind = -1;
    if (t.kind == expectedKind) {
      // Only matched tokens are counted, and this count is what positions records.
      tokenCount++;
      return t;
    }
    else {
      lastToken = oldToken;
      throw generateParseException();
    }
  }

  /**
   * lastToken does not move, so repeated peeks return the same kind.
   */
  public final int peekKind() {
    Token t;
    if ((t = lastToken.next) == null) {
      // no token has been read ahead
      t = lastToken.next = tokenManager.getNextToken();
    }
    return cachedKind = t.kind;
  }

  /** Returns the exception for an unexpected token; none is built. */
  public ParseException generateParseException() {
    return null;
  }

  public String getName() {
    return name;
  }


  public List<String> getNames() {
    return names;
  }


  public List<String> getValues() {
    return values;
  }

  
}
