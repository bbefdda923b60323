/*
 * Base type carrying a single mutable text string for subclasses.
 */
package o;

public abstract class TextHolder {
    public String text;
}
