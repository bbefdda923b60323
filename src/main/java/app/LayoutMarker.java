/*
 * Marker interface that adds no members to LayoutContract.
 */
package app;

public interface LayoutMarker extends LayoutContract {
}
