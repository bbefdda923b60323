/*
 * Holds per-item animation state: an order, a sibling list, and nullable start and end values and
 * targets that stay mutable so they can be filled in later. isIncluded is decided by membership in
 * siblings. A companion helper lets a coroutine wait on a Lifecycle until an observer's onChanged
 * callback fires.
 */
package o

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class ClearSourceState(
    val order: Int,
    val siblings: List<ClearSourceState>,
    var startValue: Float?,
    var endValue: Float?,
    var startTarget: TransitionTargets.Target?,
    var endTarget: TransitionTargets.Target?
) : OpacityAnimationListener {
    /**
     * The class does not override equals, so contains matches by reference. This is true only when
     * this exact instance is in siblings.
     */
    override fun isIncluded(): Boolean = siblings.contains(this)

    companion object {
        // Suspends until the registered observer's callback fires; the observer is always removed afterwards.
        suspend fun awaitEvent(lifecycle: Lifecycle) {
            var observer: onListener? = null
            try {
                // If the caller's coroutine is cancelled, the wait ends with a
                // CancellationException and the finally block still runs.
                suspendCancellableCoroutine<Unit> { continuation ->
                    observer = object : onListener {
                        override fun onAdded(owner: androidx.lifecycle.LifecycleOwner) {}
                        override fun onUpdated(owner: androidx.lifecycle.LifecycleOwner) {}
                        override fun onRemoved(owner: androidx.lifecycle.LifecycleOwner) {}
                        // Only onChanged resumes the wait; every other callback is ignored.
                        override fun onChanged(owner: androidx.lifecycle.LifecycleOwner) {
                            continuation.resume(Unit)
                        }
                        override fun onCleared(owner: androidx.lifecycle.LifecycleOwner) {}
                        override fun onDetached(owner: androidx.lifecycle.LifecycleOwner) {}
                    }
                    // The observer is registered inside the block, so it exists before any
                    // callback can arrive. The !! holds because the observer was just assigned.
                    lifecycle.addObserver(observer!!)
                }
            } finally {
                // If suspension never reached the assignment, observer is still null and no
                // removal happens.
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
