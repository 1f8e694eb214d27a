/*
 * Holds a Reader with a starting line and column for the token manager, and the three-argument
 * constructor delegates with a buffer size of 4096.
 */
package app.config.parser;

import java.io.Reader;

/**
 * Character stream handed to the token manager.
 */
public class CharStream {

	/**
	 * Constructor.
	 */
	public CharStream(Reader reader, int startLine, int startCol) {
		this(reader, startLine, startCol, 4096);
	}

	/**
	 * Constructor.
	 */
	public CharStream(Reader reader, int startLine, int startCol, int bufferSize) {
		// Allocates character, line and column arrays of bufferSize each, and a negative size
		// makes array creation throw NegativeArraySizeException.
		char[] buffer = new char[bufferSize];
		int bufferLine[] = new int[bufferSize];
		int bufferColumn[] = new int[bufferSize];
	}
}
