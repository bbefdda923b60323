package internal;

import android.util.Log;

/** The app's log under the name these callers use. */
public final class Logger {

  private Logger() {
  }

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }

  public static void warn(String tag, String message, Throwable error) {
    Log.w(tag, message, error);
  }
}
