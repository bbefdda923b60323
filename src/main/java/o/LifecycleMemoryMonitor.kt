/*
 * Trims a weakly held Transition's image cache, bitmap cache and pool on system memory callbacks,
 * and copies an AvailabilityMonitor's state into isAvailable. The constructor registers for
 * component callbacks. Once any callback finds the Transition collected, release() unregisters and
 * stops the monitor. The nested ActionModeCallback forwards creation and item clicks to an
 * EmitScope and reports no menu update on prepare.
 */
package o

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("DEPRECATION")
class LifecycleMemoryMonitor(
    transition: Transition,
    private val context: Context,
    restrictBackgroundEnabled: Boolean
) : ComponentCallbacks2, AvailabilityMonitor.StateListener {

    /**
     * The reference is weak, so this listener, which the context keeps registered, does not keep
     * the Transition reachable.
     */
    private val transitionRef = WeakReference(transition)
    private val monitor = AvailabilityMonitor.create(
        context, restrictBackgroundEnabled, this, transition.config
    )

    @JvmField
    @Volatile
    var isAvailable = monitor.check()

    private val released = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (this.transitionRef.get() == null) {
            release()
        }
    }

    override fun onTrimMemory(level: Int) {
        val transition = this.transitionRef.get()
        if (transition == null) {
            release()
        } else {
            transition.caches.imageCache.trim(level)
            transition.caches.bitmapCache.trim(level)
            transition.pool.trim(level)
        }
    }

    /**
     * Treated as the highest trim level, so every cache trims as it would for
     * TRIM_MEMORY_COMPLETE.
     */
    override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

    override fun onStateChanged(available: Boolean) {
        if (this.transitionRef.get() == null) {
            release()
        } else {
            isAvailable = available
        }
    }

    private fun release() {
        // getAndSet makes release run once: a later caller sees true and returns before
        // unregistering a second time.
        if (released.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        monitor.stop()
    }

    class ActionModeCallback(private val delegate: EmitScope) : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return delegate.onCreateActionMode(mode, menu)
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
            return delegate.onActionItemClicked(actionMode, menuItem)
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
