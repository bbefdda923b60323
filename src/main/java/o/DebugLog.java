package o;

import android.util.Log;

/**
 * Debug and trace lines for the view-tracking and shake code: each line names the method that
 * logged it.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log() {
        Log.d(TAG, caller());
    }

    public static void trace() {
        Log.v(TAG, caller());
    }

    private static String caller() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // 0 getStackTrace, 1 caller(), 2 log()/trace(), 3 the code that logged.
        return stack.length > 3 ? stack[3].toString() : "";
    }
}
