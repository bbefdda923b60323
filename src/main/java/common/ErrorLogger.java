package common;

import android.util.Log;

/** Logs caught exceptions, with an optional message; o.ErrorLogger extends it. */
public class ErrorLogger {

  static final String TAG = "PrireRo";

  protected ErrorLogger() {
  }

  public static void log(Throwable error) {
    Log.w(TAG, String.valueOf(error), error);
  }

  public static void log(Throwable error, String message) {
    Log.w(TAG, message, error);
  }

  public static void logError(Throwable error) {
    Log.e(TAG, String.valueOf(error), error);
  }

  public static void logError(Throwable error, String message) {
    Log.e(TAG, message, error);
  }

  public static void logException(Throwable error) {
    logError(error);
  }

  public static void logException(Throwable error, String message) {
    logError(error, message);
  }
}
