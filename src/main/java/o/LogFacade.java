/*
 * Each public method ends in one android.util.Log call under the shared TAG. Most pass their text
 * through format first, and the overloads that take a throwable hand it to Log so its stack trace
 * is printed. logException, reportError, error(Throwable), debug and warning add nothing of their
 * own and delegate to logError, log or logWarning.
 */
package o;

import android.util.Log;

/**
 * The app's logging and error-reporting facade: messages go to logcat under one tag, errors with
 * their stack trace.
 */
public final class LogFacade {
    private static final String TAG = "PrireRo";

    private LogFacade() {
    }

    /**
     * A null message gives an empty string, and with no arguments the text comes back unformatted,
     * so a literal '%' survives. A pattern that doesn't fit its arguments falls back to the
     * message with each argument appended after a space: format("id %d", "x") throws
     * IllegalFormatConversionException and yields "id %d x".
     */
    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (java.util.IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logFormatted(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message) {
        Log.i(TAG, format(message));
    }

    public static void logWarning(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void logWarning(Throwable error, String message) {
        Log.w(TAG, format(message), error);
    }

    public static void error(String message) {
        Log.e(TAG, format(message));
    }

    public static void logError(Throwable error) {
        // The logged text is the throwable's toString, or "null" for a null error.
        Log.e(TAG, String.valueOf(error), error);
    }

    public static void logError(Throwable error, String message) {
        Log.e(TAG, format(message), error);
    }

    public static void logException(Throwable error) {
        logError(error);
    }

    public static void logException(Throwable error, String message) {
        logError(error, message);
    }

    public static void reportError(Throwable error) {
        logError(error);
    }

    /** Debug message. */
    public static void debug(String message) {
        log(message);
    }

    /** Warning message. */
    public static void warning(String message) {
        logWarning(message);
    }

    /** Error without a message. */
    public static void error(Throwable error) {
        logError(error);
    }
}
