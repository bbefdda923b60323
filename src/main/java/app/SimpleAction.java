/*
 * Functional interface for an action with no arguments and no result.
 */
package app;

@FunctionalInterface
public interface SimpleAction {
    void call();
}
