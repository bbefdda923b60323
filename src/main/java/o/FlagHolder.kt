/*
 * Holds one process-wide on/off flag in an AtomicBoolean, so any thread can read or set it.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object FlagHolder {
    /**
     * Starts false until setEnabled is called; the atomic gives a write on one thread visibility
     * to reads on others.
     */
    private val isEnabled = AtomicBoolean(false)

    @JvmStatic
    fun isEnabled(): Boolean {
        return isEnabled.get()
    }

    @JvmStatic
    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled.set(isEnabled)
    }
}
