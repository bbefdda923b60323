package shared;

import o.BaseSettings;

/** Logs an error through the app's logging facade. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        BaseSettings.logError(error);
    }
}
