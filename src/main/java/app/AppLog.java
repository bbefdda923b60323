package app;

import o.BaseSettings;

/** Logging calls of the app package; they go to the app's logging facade. */
public final class AppLog {
    private AppLog() {
    }

    public static void debug(String message) {
        BaseSettings.log(message);
    }

    public static void log(String message, Object... args) {
        BaseSettings.log(message, args);
    }

    public static void warn(String message) {
        BaseSettings.logWarning(message);
    }

    public static void warn(String tag, String message) {
        BaseSettings.logWarning(tag + ": " + message);
    }

    public static void warnException(Throwable error, String message) {
        BaseSettings.logWarning(error, message);
    }

    public static void error(Throwable error) {
        BaseSettings.logError(error);
    }

    public static void error(Throwable error, String message) {
        BaseSettings.logError(error, message);
    }

    public static void logException(Throwable error, String message) {
        BaseSettings.logException(error, message);
    }
}
