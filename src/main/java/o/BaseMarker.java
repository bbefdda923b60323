/*
 * Marker type with no members of its own beyond WorkaroundMarker.
 */
package o;

public interface BaseMarker extends WorkaroundMarker {
}
