package com.alvevel.learnkorean.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

/**
 * Class allowing a provider to skip whitespace and peek at characters. Instances provide
 * peek(), read() and consume() functions.
 */
public class SkippingReader {

	/**
	 * Index in buffer of the next character read will examine; peek sets it to 1 and consume
	 * resets it to 0.
	 */
	private int position;

	private Reader source;

	private boolean skipWhitespace;

	private final StringBuffer buffer = new StringBuffer();

	private final char[] singleChar = new char[1];

	/**
	 * Read, in a blocking manner, characters from the source. Leave them in the buffer ready for
	 * them to be read by subsequent calls.
	 * 
	 * @param buffer
	 *            to read input into
	 * @return the number of characters put into the buffer; fewer than requested when the source
	 *         ends or whitespace that is not skipped is reached.
	 * @throws IOException
	 *             if the source stream throws an I/O exception during reading
	 */
	public synchronized int read(char[] buffer)
	throws IOException {
		int bufferLen = this.buffer.length();
		int bufferUsed = 0;
		while (bufferUsed < buffer.length) {
			// Pulls one more character from the source only when the buffer is exhausted; it stays
			// buffered until consume removes it.
			if (bufferLen <= position) {
				int readInt = source.read();
				if (readInt < 0) {
					break;
				}
				this.buffer.append((char)readInt);
				bufferLen++;
			}
			char readChar = this.buffer.charAt(position);
			if (Character.isWhitespace(readChar)) {
				if (!isSkipWhitespace()) {
					// Unskipped whitespace ends the read without advancing position, so the next
					// read stops there again.
					break;
				}
			} else {
				buffer[bufferUsed++] = readChar;
			}
			position++;
		}
		return bufferUsed;
	}

	/**
	 * Consume conceptually the specified number of characters from the source to make way for 
	 * subsequent characters.
	 *  
	 * @param count the number of characters to consume
	 */
	public synchronized void consume(int count) {
		if (isSkipWhitespace()) {
			char readChar;
			int del = 0;
			// Index 0 always counts as consumed. Whitespace in range doesn't count toward count:
			// it is moved to the buffer start and kept, e.g. "a b c" with count 3 leaves two
			// spaces.
			for (int pos = 1; pos < count; pos++) {
				readChar = buffer.charAt(pos);
				if (Character.isWhitespace(readChar)) {
					buffer.setCharAt(del++, readChar);
					count++;
				} 
			}
			buffer.delete(del, count);
		} else {
			buffer.delete(0, count);
		}
		position = 0;
	}

	/**
	 * Set the underlying source Reader
	 * 
	 * @param source to read from
	 */
	public synchronized void setSource(Reader source) {
		this.source = source;
		buffer.setLength(0);
	}

	/**
	 * Set a String as the source to read from 
	 * 
	 * @param source String to read from
	 */
	public void setSource(String source) {
		setSource(new StringReader(source));
	}

	/**
	 * Should whitespace be skipped or not?
	 * 
	 * @param skipWhitespace true means whitespace will be skipped
	 */
	public void setSkipWhitespace(boolean skipWhitespace) {
		this.skipWhitespace = skipWhitespace;
	}

	/**
	 * Will whitespace be skipped?
	 * 
	 * @return true if whitespace will be skipped
	 */
	public boolean isSkipWhitespace() {
		return skipWhitespace;
	}

	/**
	 * Peek at the next character from the source.
	 * <p>
	 * If peek is called multiple times in a row without an intervening call to
	 * {@link #consume(int)} the same character will be returned.
	 * 
	 * @return the next character without removing it from the stream
	 * @throws IOException if the source stream throws an I/O exception
	 */
	public synchronized int peek() throws IOException {
		// With no source set, the first peek falls back to standard input.
		if (source == null) {
			setSource(new BufferedReader(new InputStreamReader(System.in)));
		}
		if (buffer.length() == 0) {
			int readInt = source.read();
			if (readInt < 0) {
				return -1;
			}
			buffer.append((char)readInt);
		}
		// The next read starts after the peeked character.
		position = 1;
		return buffer.charAt(0);
	}

}
