package o;

import android.util.Log;

import com.prirero.vibaa17.BuildConfig;

public final class Logger {
    /**
     * 2 and 5 match Log.VERBOSE and Log.WARN; wtf logs at both, since each is at most 6.
     */
    private static int logLevel = BuildConfig.DEBUG ? 2 : 5;

    public static void wtf(String str, String str2) {
        if (logLevel <= 6) {
            Log.wtf(str, str2);
        }
    }

    public static void wtf(String str, String str2, Throwable th) {
        if (logLevel <= 6) {
            Log.wtf(str, str2, th);
        }
    }

    // The remaining log calls do nothing.
    public static void verbose() {
    }

    public static void verbose(String message) {
    }

    public static void verboseWithThrowable() {
    }

    public static void debug() {
    }

    public static void debug(String message) {
    }

    public static void debugWithThrowable() {
    }

    public static void info() {
    }

    public static void infoWithThrowable() {
    }

    public static void warn() {
    }

    public static void warnWithThrowable() {
    }

    public static void error() {
    }

    public static void error(Throwable error) {
    }

    public static void error(String message) {
    }

    public static void errorWithThrowable() {
    }
}
