/*
 * An empty abstract class: it has no members and cannot be instantiated directly.
 */
package o;

public abstract class VectorPainterHolder {
}
