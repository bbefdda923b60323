/*
 * Single-method contract that maps one string to another string.
 */
package app;

public interface StringTransform {
    String apply(String value);
}
