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
        // The code that logged is the first frame after this class's own (caller(), log()/trace());
        // on Android the VM's native frame comes before getStackTrace, on a JVM it does not.
        int i = 0;
        while (i < stack.length && !stack[i].getClassName().equals(DebugLog.class.getName())) i++;
        while (i < stack.length && stack[i].getClassName().equals(DebugLog.class.getName())) i++;
        return i < stack.length ? stack[i].toString() : "";
    }
}
