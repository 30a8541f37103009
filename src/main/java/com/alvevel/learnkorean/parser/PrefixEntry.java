package com.alvevel.learnkorean.parser;

class PrefixEntry {
	final String prefix;
	final String value;

	PrefixEntry(String prefix, String value) {
		this.prefix = prefix;
		this.value = value;
	}

	int prefixLength() {
		return prefix.length();
	}

	String match (String input) {
		// An empty prefix matches any input, even null, so it acts as a fallback.
		if (prefixLength() == 0 || (input != null && input.startsWith(prefix))) {
			return value;
		} else {
			return null;
		}
	}
}
