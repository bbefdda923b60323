/*
 * Single-method contract for asking whether some work has finished.
 */
package app;

public interface Finishable {
    boolean isFinished();
}
