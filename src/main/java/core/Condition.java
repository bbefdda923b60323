/*
 * Defines a single boolean test whose evaluation may throw any exception.
 */
package core;

public interface Condition {
    boolean check() throws Exception;
}
