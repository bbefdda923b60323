package common;

import android.util.Log;

import java.util.Locale;

/** The app's log: messages by level, with or without a tag and an exception. */
public final class AppLog {

  static final String TAG = "PrireRo";

  private AppLog() {
  }

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void logFormat(String format, Object... args) {
    Log.d(TAG, String.format(Locale.US, format, args));
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void warn(String tag, String message, Throwable error) {
    Log.w(tag, message, error);
  }

  public static void logWarning(Throwable error) {
    Log.w(TAG, String.valueOf(error), error);
  }

  public static void logError(Throwable error) {
    Log.e(TAG, String.valueOf(error), error);
  }

  public static void error(Throwable error) {
    logError(error);
  }
}
