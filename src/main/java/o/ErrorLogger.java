package o;

/** The app's exception logger under the name these callers use; see common.ErrorLogger. */
public final class ErrorLogger extends common.ErrorLogger {
  private ErrorLogger() {
  }
}
