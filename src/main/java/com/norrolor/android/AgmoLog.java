/*
 * Sends formatted messages and exception stack traces to the Android log under the tag "AgmoLog".
 * The public methods only choose a priority, and each one hands off to println, which returns at
 * once while the disabled flag is true.
 */
package com.norrolor.android;

import android.util.Log;

/**
 * Utility for logging
 */
public final class AgmoLog {

    private static volatile boolean disabled = false;

    /**
     * Log debug
     */
    public static void logDebug(String msg, Object... args) {
        println(Log.DEBUG, null, msg, args);
    }

    /**
     * Log info
     */
    public static void logInfo(String msg, Object... args) {
        println(Log.INFO, null, msg, args);
    }

    /**
     * Log an exception
     */
    public static void logException(Throwable ex) {
        println(Log.ERROR, ex, null);
    }

    /**
     * Log error
     */
    public static void logError(String msg, Object... args) {
        println(Log.ERROR, null, msg, args);
    }


    private static void println(int priority, Throwable ex, String msg, Object... args) {
        if (disabled) return;

        // Formatting runs only when arguments are passed, so a message that contains % but has no
        // arguments is logged as it stands.
        if (args.length > 0) {
            msg = String.format(msg, args);
        }

        if (ex != null) {
            msg = msg != null ? msg : ex.getMessage();
            msg = String.format("%s%n%s", msg, Log.getStackTraceString(ex));
        }

        Log.println(priority, "AgmoLog", msg);
    }

}
