/*
 * A mutable holder for a single int index that callers read and update.
 */
package o;

public final class IndexHolder {
    public int index;
}
