package shared;

import o.BaseSettings;

/** Logging calls with a tag; they go to the app's logging facade. */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        BaseSettings.log(message);
    }

    public static void debug(String message) {
        BaseSettings.log(message);
    }

    public static void warning(String message) {
        BaseSettings.logWarning(message);
    }

    public static void logWarning(String tag, String message, Throwable error) {
        BaseSettings.logWarning(error, tag + ": " + message);
    }

    public static void logError(String tag, String message, Throwable error) {
        BaseSettings.logError(error, tag + ": " + message);
    }
}
