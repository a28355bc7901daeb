/*
 * Thin static wrapper over android.util.Log. The methods that take a boolean log only when the
 * shared debug switch or that argument is true; the rest write on every call.
 */
package ir.tapsell.plus;

import android.util.Log;

/**
 * SDK logging. Messages marked important, and every message while debug is on, go to the log;
 * errors and warnings always do.
 */
public class Logger {
    public static boolean debug = false;

    public static void log(boolean important, String tag, String message) {
        if (debug || important) {
            Log.d(tag, message);
        }
    }

    /**
     * Writes at error level on every call, with no debug check.
     */
    public static void log(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String message, Throwable throwable) {
        // Uses a fixed tag; String.valueOf turns a null message into the text null.
        Log.e("TapsellPlus", String.valueOf(message), throwable);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void info(boolean important, String tag, String message) {
        if (debug || important) {
            Log.i(tag, message);
        }
    }

    public static void debug(boolean important, String tag, String message) {
        log(important, tag, message);
    }
}
