package o

import kotlinx.coroutines.CompletableDeferred

/**
 * Messages that a shared flow's upstream ([MeasurerStateSource]) hands to its downstream side, and
 * the entries its buffers ([ConstraintQueue]) hold.
 */
class ConstraintObserver {
    class Upstream {
        sealed class Event<T> {
            /** The upstream [source] has ended. */
            class Scope<T>(val source: MeasurerStateSource<T>) : Event<T>()

            /** The upstream flow failed with [error]. */
            class Failure<T>(val error: Throwable) : Event<T>()

            /** One upstream [value]; [delivered] is completed once it has been taken. */
            class Value<T>(val value: T, val delivered: CompletableDeferred<Unit>) : Event<T>()
        }
    }

    class Scope {
        class Buffer {
            /** One buffered entry. */
            class Entry<T>
        }
    }
}
