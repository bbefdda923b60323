package support;

import o.BaseSettings;

/** Reports a caught exception through the app's logging facade. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportException(Throwable error) {
        BaseSettings.reportError(error);
    }
}
