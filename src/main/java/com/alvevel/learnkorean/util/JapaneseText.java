package com.alvevel.learnkorean.util;

/**
 * Tells Korean script apart from other text.
 */
public final class JapaneseText {

    private JapaneseText() {
    }

    /**
     * True for Hangul syllables and Hangul jamo (conjoining, compatibility and extended).
     */
    public static boolean isKoreanChar(char c) {
        return (c >= '\uAC00' && c <= '\uD7A3')
                || (c >= '\u1100' && c <= '\u11FF')
                || (c >= '\u3130' && c <= '\u318F')
                || (c >= '\uA960' && c <= '\uA97F')
                || (c >= '\uD7B0' && c <= '\uD7FF');
    }
}
