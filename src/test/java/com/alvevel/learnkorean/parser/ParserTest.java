/*
 * Checks the reader's peek, read and consume over a string, with and without whitespace skipping,
 * and the prefix table's longest-match lookup, which leaves the reader just after the matched key.
 */
package com.alvevel.learnkorean.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.IOException;

public class ParserTest {

    static SkippingReader reader(String source, boolean skipWhitespace) {
        SkippingReader reader = new SkippingReader();
        reader.setSource(source);
        reader.setSkipWhitespace(skipWhitespace);
        return reader;
    }

    @Test
    public void readerPeeksReadsAndConsumesWithOrWithoutWhitespace() throws IOException {
        SkippingReader reader = reader("ab cd", false);
        char[] buffer = new char[3];
        assertEquals('a', reader.peek());
        assertEquals('a', reader.peek());
        // Without skipping, the test expects the read to stop before the space: one character,
        // 'b', after the peeked 'a', then 0 while the space is next.
        assertEquals(1, reader.read(buffer));
        assertEquals('b', buffer[0]);
        assertEquals(0, reader.read(buffer));
        reader.consume(2);
        assertEquals(' ', reader.peek());

        // With skipping on, spaces are passed over, so after 'a' one read returns the two
        // characters "bc".
        SkippingReader skipping = reader("a b c", true);
        assertEquals('a', skipping.peek());
        assertEquals(2, skipping.read(buffer));
        assertEquals("bc", new String(buffer, 0, 2));

        assertEquals(-1, reader("", false).peek());
    }

    @Test
    public void tableFindsTheLongestPrefixAndLeavesTheRest() throws IOException {
        PrefixTable table = new PrefixTable();
        // The keys share prefixes and are added out of length order, so lookup must pick the
        // longest match, not the first or shortest.
        table.add("ab", "X");
        table.add("abc", "Y");
        table.add("a", "Z");

        SkippingReader reader = reader("abcd", false);
        // "abcd" matches "a", "ab" and "abc"; the longest gives "Y" and leaves 'd' unread.
        assertEquals("Y", table.lookup(reader));
        assertEquals('d', reader.peek());
        reader = reader("abx", false);
        assertEquals("X", table.lookup(reader));
        assertEquals('x', reader.peek());
        assertEquals("Z", table.lookup(reader("a", false)));
        // Without skipping, the space ends the match at "ab"; with skipping, "ab c" reads as "abc"
        // and gives "Y".
        assertEquals("X", table.lookup(reader("ab c", false)));
        assertEquals("Y", table.lookup(reader("ab c", true)));
        assertNull(table.lookup(reader("q", false)));
        assertNull(table.lookup(reader("", false)));

        // Adding an existing key replaces its value.
        table.add("ab", "W");
        assertEquals("W", table.lookup(reader("ab", false)));
    }
}
