package o

interface AnimationTargetKind : AnimationEvent {
    final class Marker : AnimationTargetKind

    /**
     * Marker has no equals override, so a Removal matches only that same Marker instance.
     */
    final class Removal(
        val target: AnimationTargetKind.Marker
    ) : AnimationTargetKind

}
