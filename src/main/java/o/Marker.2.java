/*
 * Empty interface with no members; it only tags the types implementing it.
 */
package o;

public interface Marker {
}
