package shared;

import o.BaseSettings;

/** Logging calls of the shared package; they go to the app's logging facade. */
public final class AppLog {
    private AppLog() {
    }

    public static void logMessage(String message) {
        BaseSettings.log(message);
    }

    public static void logFormatted(String message, Object... args) {
        BaseSettings.logFormatted(message, args);
    }

    public static void logException(Throwable error) {
        BaseSettings.logException(error);
    }

    public static void logError(String message, Throwable error) {
        BaseSettings.logError(error, message);
    }

    public static void error(String tag, String message, Throwable error) {
        BaseSettings.logError(error, tag + ": " + message);
    }

    public static void e(Throwable error, String message) {
        BaseSettings.logError(error, message);
    }
}
