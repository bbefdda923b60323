/*
 * Abstract base whose subclasses supply a Throwable through getError.
 */
package o;

public abstract class ErrorHolder {
    public abstract Throwable getError();
}
