/*
 * A static logging facade. Only the two wtf overloads reach android.util.Log, and each is gated on
 * a level set at class load: VERBOSE in debug builds and WARN otherwise.
 */
package o;

import android.util.Log;

import com.prirero.vibaa17.BuildConfig;

public final class Logger {
    /**
     * wtf logs at both levels, since each is at most ERROR.
     */
    private static int logLevel = BuildConfig.DEBUG ? Log.VERBOSE : Log.WARN;

    public static void wtf(String str, String str2) {
        // Android log levels rise from VERBOSE to ASSERT, so this check passes whenever the level
        // is ERROR or lower. A level of ASSERT would drop these messages.
        if (logLevel <= Log.ERROR) {
            Log.wtf(str, str2);
        }
    }

    public static void wtf(String str, String str2, Throwable th) {
        if (logLevel <= Log.ERROR) {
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
