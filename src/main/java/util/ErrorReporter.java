package util;

/** The app's error reporter under the name these callers use; see common.ErrorReporter. */
public final class ErrorReporter extends common.ErrorReporter {
  private ErrorReporter() {
  }
}
