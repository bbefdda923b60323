/*
 * Marker events, and removals that name the marker they cancel.
 */
package o

interface AnimationTargetKind : AnimationEvent {
    class Marker : AnimationTargetKind

    class Removal(
        val target: AnimationTargetKind.Marker
    ) : AnimationTargetKind

}
