/*
 * Every Density member forwards unchanged to source, while waitForRun may suspend on the mutex
 * depending on the two flags.
 */
package o

import kotlinx.coroutines.sync.Mutex

class SuspendingRunState(
    private val source: UnitConverter
) : RunStateWaiter {
    @JvmField
    var started = false
    @JvmField
    var finished = false
    @JvmField
    val mutex = Mutex(locked = false)

    override suspend fun waitForRun(): Boolean {
        // The mutex starts unlocked, so the first call with neither flag set takes the lock and
        // goes on; a later such call suspends until the mutex is unlocked.
        if (!finished && !started) {
            mutex.lock()
        }
        // The flag is read after any wait, so the result reflects its value at resume time.
        return finished
    }

    override fun scale(): Float {
        return source.scale()
    }

    override fun toPixels(fontSize: Float): Float {
        return source.toPixels(fontSize)
    }

    override fun roundToPixels(sp: Long): Int {
        return source.roundToPixels(sp)
    }

    override fun toPixels(fontSize: Long): Float {
        return source.toPixels(fontSize)
    }

    override fun textScale(): Float {
        return source.textScale()
    }

    override fun toUnits(sp: Int): Float {
        return source.toUnits(sp)
    }

    override fun toUnitSize(dp: Long): Long {
        return source.toUnitSize(dp)
    }

    override fun toUnits(dp: Float): Float {
        return source.toUnits(dp)
    }

    override fun toPixelSize(sp: Long): Long {
        return source.toPixelSize(sp)
    }

    override fun roundToPixels(dp: Float): Int {
        return source.roundToPixels(dp)
    }
}
