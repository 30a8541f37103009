package com.alvevel.learnkorean.parser;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Lists are keyed by first character and kept longest prefix first.
 */
class PrefixTable {
	final HashMap<Character, List<PrefixEntry>> entries = new HashMap<Character, List<PrefixEntry>>();

	String lookup(SkippingReader source) throws IOException {
		int firstInt = source.peek();
		if (firstInt < 0) {
			return null;
		}
		char first = (char) firstInt;
		List<PrefixEntry> prefixList = entries.get(first);
		if (prefixList == null) {
			return null;
		}
		int longestMatch = 0;
		String inputPrefix = null;
		for (PrefixEntry prefixEntry : prefixList) {
			int prefixLength = prefixEntry.prefixLength();
			// The first non-empty entry is the longest, so one read covers every later entry.
			if (prefixLength > 0 && inputPrefix == null) {
				char[] buffer = new char[prefixLength];
				longestMatch = source.read(buffer);
				inputPrefix = new String(buffer, 0, longestMatch);
			}
			if (prefixLength <= longestMatch) {
				String found = prefixEntry.match(inputPrefix);
				if (found != null) {
					// Plus one for the character returned by peek.
					source.consume(prefixLength + 1);
					return found;
				}
			}
		}
		return null;
	}
	
	void add(String key, String value) {
		Character first = key.charAt(0);
		PrefixEntry prefixEntry = new PrefixEntry(key.substring(1), value);
		List<PrefixEntry> prefixList = entries.get(first);
		if (prefixList == null) {
			prefixList = new LinkedList<PrefixEntry>();
			prefixList.add(prefixEntry);
			entries.put(first, prefixList);
		} else {
			int length = prefixEntry.prefixLength();
			ListIterator<PrefixEntry> i = prefixList.listIterator();
			while (i.hasNext()) {
				// Goes before the first entry no longer than itself, so a later key of equal
				// length is tried first.
				if (length >= i.next().prefixLength()) {
					i.previous();
					break;
				}
			}
			i.add(prefixEntry);
		}
	}

}
