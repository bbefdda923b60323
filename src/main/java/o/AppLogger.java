package o;

/** The app's log as its callers call it, with or without a tag; it hands on to BaseSettings. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        BaseSettings.log(message);
    }

    public static void log(String tag, String message) {
        BaseSettings.log(tag + ": " + message);
    }

    public static void logInfo(String message) {
        BaseSettings.info(message);
    }

    public static void error(String message) {
        BaseSettings.error(message);
    }

    public static void error(String message, Throwable error) {
        BaseSettings.logError(error, message);
    }

    public static void error(String tag, String message, Throwable error) {
        BaseSettings.logError(error, tag + ": " + message);
    }

    public static void logError(Throwable error) {
        BaseSettings.logError(error);
    }

    public static void logError(String tag, String message) {
        BaseSettings.error(tag + ": " + message);
    }

    public static void logException(Throwable error) {
        BaseSettings.logException(error);
    }

    public static void debug(String message) {
        BaseSettings.log(message);
    }

    public static void warn(String message) {
        BaseSettings.logWarning(message);
    }

    public static void error(Throwable error) {
        BaseSettings.logError(error);
    }

    public static void errorWithMessage(Throwable error, String message) {
        BaseSettings.logError(error, message);
    }

    public static void report(Throwable error, String message) {
        BaseSettings.logError(error, message);
    }

    public static void logError(Throwable error, String message) {
        BaseSettings.logError(error, message);
    }
}
