/*
 * Receives bounds updates for a target at a position, with an overload that adds a force flag.
 */
package o;

public interface BoundsListener {
    void onBoundsUpdated(BoundsTarget target, int position);

    void onBoundsUpdated(BoundsTarget target, int position, boolean force);
}
