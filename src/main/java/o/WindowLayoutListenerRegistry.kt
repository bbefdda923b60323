/*
 * Bridges the extensions WindowLayoutComponent to WindowBackend callbacks, with one component
 * listener per activity that fans updates out to that activity's callbacks. Two maps under the
 * registry lock link activities to listeners and callbacks to activities. Each listener has its
 * own lock guarding its callback set and last layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.ExtensionsWindowLayoutInfoAdapter
import androidx.window.layout.WindowBackend
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

class WindowLayoutListenerRegistry(
    private val component: WindowLayoutComponent
) : WindowBackend {

    private val lock = ReentrantLock()
    private val activityListeners = LinkedHashMap<Activity, ActivityWindowListener>()
    private val callbackActivities = LinkedHashMap<androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>, Activity>()

    override fun registerLayoutChangeCallback(
        activity: Activity,
        executor: Executor,
        callback: androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>
    ) {
        lock.withLock {
            // An activity that already has a listener just gains the callback, which receives the
            // cached layout right away if one exists.
            val listener = activityListeners[activity]
            if (listener != null) {
                listener.addCallback(callback)
                callbackActivities[callback] = activity
                return@withLock
            }

            val activityWindow = ActivityWindowListener(activity)
            activityListeners[activity] = activityWindow
            callbackActivities[callback] = activity
            activityWindow.addCallback(callback)
            // The callback is added before the listener is registered with the component, so an
            // update delivered during registration already reaches it.
            component.addWindowLayoutInfoListener(activity, activityWindow)
        }
    }

    override fun unregisterLayoutChangeCallback(callback: androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>) {
        lock.withLock {
            // Unknown callbacks, or ones whose activity no longer has a listener, return without
            // any change.
            val activity = callbackActivities[callback] ?: return
            val listener = activityListeners[activity] ?: return
            callbackActivities.remove(callback)

            listener.lock.withLock {
                listener.callbacks.remove(callback)
            }

            // Once an activity has no callbacks left, its listener is detached from the component
            // and dropped, so a later registration builds a new one with no cached layout.
            if (listener.callbacks.isEmpty()) {
                component.removeWindowLayoutInfoListener(listener)
                activityListeners.remove(activity)
            }
        }
    }

    // Receives layout updates for one activity and replays the last one to late subscribers.
    internal class ActivityWindowListener(
        private val activity: Activity
    ) : Consumer<WindowLayoutInfo> {

        val lock = ReentrantLock()
        private var lastLayoutInfo: androidx.window.layout.WindowLayoutInfo? = null

        val callbacks: MutableSet<androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>> =
            LinkedHashSet()

        fun addCallback(callback: androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>) {
            lock.withLock {
                // Replay happens under the listener lock, so it cannot interleave with a
                // concurrent accept.
                lastLayoutInfo?.let(callback::accept)
                callbacks.add(callback)
            }
        }

        override fun accept(value: WindowLayoutInfo) {
            lock.withLock {
                // Each update is translated for this activity, cached, then delivered to all
                // current callbacks while the lock is still held.
                val layoutInfo = ExtensionsWindowLayoutInfoAdapter.translate(activity, value)
                lastLayoutInfo = layoutInfo
                callbacks.forEach { it.accept(layoutInfo) }
            }
        }
    }
}
