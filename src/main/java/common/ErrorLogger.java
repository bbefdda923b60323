/*
 * Writes caught exceptions and messages to the Android log under one tag. The log and warn
 * overloads write at warning level. logError writes at error level, and report and logException
 * pass straight to logError.
 */
package common;

import android.util.Log;

/** Logs caught exceptions, with an optional message. */
public final class ErrorLogger {

  static final String TAG = "PrireRo";

  private ErrorLogger() {
  }

  public static void log(Throwable error) {
    // With no message given, the throwable's own string form serves as the text of the line.
    Log.w(TAG, String.valueOf(error), error);
  }

  public static void log(Throwable error, String message) {
    Log.w(TAG, message, error);
  }

  public static void log(String message) {
    Log.w(TAG, message);
  }

  public static void warn(Throwable error, String message) {
    Log.w(TAG, message, error);
  }

  public static void report(Throwable error) {
    logError(error);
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
