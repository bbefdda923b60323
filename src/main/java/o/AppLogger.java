/*
 * The Java counterpart of AppLog: its private constructor leaves only static calls, and each
 * method forwards to one LogFacade call, the tagged forms joining "tag: message". Which LogFacade
 * level runs depends on the arguments, not only on the method's name.
 */
package o;

/** The app's log as its callers call it, with or without a tag; it hands on to LogFacade. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        LogFacade.log(message);
    }

    public static void log(String tag, String message) {
        LogFacade.log(tag + ": " + message);
    }

    public static void logInfo(String message) {
        LogFacade.info(message);
    }

    /**
     * A message-only error goes to LogFacade.error; the overloads that carry a throwable use
     * logError instead.
     */
    public static void error(String message) {
        LogFacade.error(message);
    }

    /**
     * The throwable comes first in LogFacade.logError's arguments and the message second.
     */
    public static void error(String message, Throwable error) {
        LogFacade.logError(error, message);
    }

    public static void error(String tag, String message, Throwable error) {
        LogFacade.logError(error, tag + ": " + message);
    }

    public static void logError(Throwable error) {
        LogFacade.logError(error);
    }

    /**
     * Though it shares a name with logError(Throwable), this tagged form has no throwable and goes
     * to LogFacade.error.
     */
    public static void logError(String tag, String message) {
        LogFacade.error(tag + ": " + message);
    }

    public static void logException(Throwable error) {
        LogFacade.logException(error);
    }

    public static void debug(String message) {
        LogFacade.log(message);
    }

    public static void warn(String message) {
        LogFacade.logWarning(message);
    }

    public static void error(Throwable error) {
        LogFacade.logError(error);
    }

    public static void errorWithMessage(Throwable error, String message) {
        LogFacade.logError(error, message);
    }

    public static void report(Throwable error, String message) {
        LogFacade.logError(error, message);
    }

    public static void logError(Throwable error, String message) {
        LogFacade.logError(error, message);
    }
}
