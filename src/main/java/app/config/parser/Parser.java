/*
 * Parses one entry from a Reader. The entry is a kind-21 key, a kind-3 token and a kind-21 value,
 * followed by zero or more items, each opened by a kind-4 token. Each item is a kind-21 name, a
 * kind-5 token and a value of kind 21, 19 or 20, stored in the parallel lists names and values.
 * Tokens are pulled lazily into a chain from lastToken. expect consumes a token, while peekKind
 * looks ahead and caches its kind in cachedKind until the next expect clears it. parse runs the
 * entry and then requires kind 0.
 */
package app.config.parser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Parser implements ParserConstants {

	public CharStream charStream;
	public TokenManager tokenManager;
	/**
	 * Each slot starts at -1. Slot 1 gets tokenCount after the entry, and slot 2 gets the count
	 * where an item value failed.
	 */
	public final int[] positions = new int[3];
		

  public String key;
  public String value;

  public List<String> names = new ArrayList<>();
  public List<String> values = new ArrayList<>();
	
  /** Constructor with Reader. */
  public Parser(Reader reader) {
    new Vector<>();
    charStream = new CharStream(reader, 1, 1);
    tokenManager = new TokenManager(charStream);
    // An empty token heads the chain so lookahead always starts from lastToken.next.
    lastToken = new Token();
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
    Token keyToken = expect(21);
    expect(3);
    Token valueToken = expect(21);
    // The fields are set only after all three tokens match, so a failure leaves key and value
    // null.
    key = keyToken.image;
    value = valueToken.image;
    // The first non-kind-4 token stops the loop unconsumed, so parse's expect(0) sees it next.
    while ((cachedKind == -1 ? peekKind() : cachedKind) == 4) {
      expect(4);
      parseItem();
    }
    positions[1] = tokenCount;
  }

  public final void parseItem() throws ParseException {
    String name;
    // This local shadows the value field, so item values reach only the list and never overwrite
    // the entry's value.
    String value;
    name = expect(21).image;
    expect(5);
    value = parseValue();
    // Both lists are appended together, which keeps index i pointing to the same item in each.
    names.add(name);
    values.add(value);
  }

  public final String parseValue() throws ParseException {
    String value;
    switch ((cachedKind == -1 ? peekKind() : cachedKind)) {
    case 21:
      value = expect(21).image;
      break;
    case 19:
      value = expect(19).image;
      break;
    case 20:
    value = expect(20).image;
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
   * Reuses a peeked token or fetches a new one. On a mismatch it restores lastToken, so the token
   * stays linked for a later read.
   */
  public final Token expect (int expectedKind) throws ParseException {
    Token oldToken = lastToken;
    Token t = oldToken.next;
    if (t == null) {
      // no token has been read ahead
      t = oldToken.next = tokenManager.getNextToken();
    }
    lastToken = t;
    // The cached kind described the token just taken, so it is cleared even when the match fails.
    cachedKind = -1;
    if (t.kind == expectedKind) {
      tokenCount++;
      return t;
    }
    else {
      lastToken = oldToken;
      throw generateParseException();
    }
  }

  /**
   * lastToken stays put, so calling this twice returns the same kind without reading more input.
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

  public String getKey() {
    return key;
  }


  public String getValue() {
    return value;
  }


  public List<String> getNames() {
    return names;
  }


  public List<String> getValues() {
    return values;
  }

  
}
