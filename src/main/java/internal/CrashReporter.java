package internal;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Crash intake of this build: breadcrumbs go to the log, and custom keys are kept to describe
 * the next crash.
 */
public final class CrashReporter {

  private static final String TAG = "CrashReporter";
  private static final CrashReporter INSTANCE = new CrashReporter();

  private final Map<String, String> customKeys = new ConcurrentHashMap<>();

  private CrashReporter() {
  }

  public static CrashReporter getInstance() {
    return INSTANCE;
  }

  public static void log(String message) {
    Log.i(TAG, message);
  }

  public void recordException(Throwable error) {
    Log.w(TAG, "non-fatal: " + customKeys, error);
  }

  public void setCustomKey(String key, String value) {
    customKeys.put(key, value);
  }
}
