/*
 * Sends errors and messages to the Android log, mostly at error level. The report overloads and
 * their aliases reportError, handleError and reportException write through Log.e. log,
 * logWithCode, logFailure and warn write at warning level, and info writes at info level.
 * Overloads that take a tag log under it, and the rest use the shared TAG.
 */
package common;

import android.util.Log;

/**
 * Reports errors and notable events of the app to the log (the crash intake of this build).
 */
public final class ErrorReporter {

  static final String TAG = "PrireRo";

  private ErrorReporter() {
  }

  public static void report(Throwable error) {
    // String.valueOf gives the throwable's class name and message as the line's text, and the
    // stack trace follows it.
    Log.e(TAG, String.valueOf(error), error);
  }

  public static void report(String message) {
    Log.e(TAG, message);
  }

  public static void report(String message, Throwable error) {
    Log.e(TAG, message, error);
  }

  public static void report(String tag, String message) {
    Log.e(tag, message);
  }

  public static void report(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }

  public static void reportError(Throwable error) {
    report(error);
  }

  public static void reportError(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }

  public static void handleError(Throwable error) {
    report(error);
  }

  public static void reportException(Throwable error) {
    report(error);
  }

  public static void reportMessage(String tag, String message) {
    Log.e(tag, message);
  }

  public static void log(Throwable error) {
    Log.w(TAG, String.valueOf(error), error);
  }

  /** Logs a failed request with the HTTP code the server answered. */
  public static void logWithCode(Throwable error, String code) {
    // For code "404" and an IOException, the line starts "code 404: java.io.IOException" and the
    // trace follows.
    Log.w(TAG, "code " + code + ": " + error, error);
  }

  public static void logFailure(String tag, String message, Throwable error) {
    Log.w(tag, message, error);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void info(String tag, String message) {
    Log.i(tag, message);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
