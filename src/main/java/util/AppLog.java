package util;

import o.BaseSettings;

/** Logging calls of the util package; they go to the app's logging facade. */
public final class AppLog {
    private AppLog() {
    }

    public static void write(String tag, String message, Throwable error) {
        BaseSettings.logError(error, tag + ": " + message);
    }
}
