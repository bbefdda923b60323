package o

/**
 * Start and end events of one kind of interaction, collected by [AnimateToEventCollector]: a
 * Removal ends the Marker it names.
 */
interface SpringEventKind : AnimationEvent {
    class Marker : SpringEventKind

    class Removal(val target: SpringEventKind.Marker) : SpringEventKind
}
