/*
 * Thin wrappers over android.util.Log at info, debug, verbose and warn level. Each one runs the
 * message through String.format only when arguments are given.
 */
package com.alvevel.learnkorean.util;

import android.util.Log;

/**
 * Log calls with printf-style arguments; a message without arguments is logged as it is.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Example: format("%d words", 3) gives "3 words", while format("100%") with no arguments skips
     * formatting and returns "100%" unchanged.
     */
    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    /**
     * log and info both write at info level.
     */
    public static void log(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void verbose(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public static void warn(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }
}
