/*
 * A queued task. When run with a null directory, it logs a warning and returns. Otherwise it hands
 * the directory to the cleaner inside BlockRunner.runWithTimeout, with a 500 ms budget converted
 * to nanoseconds.
 */
package o

import java.io.File
import java.util.concurrent.TimeUnit

class WipeDataRunnable(
    @JvmField val directory: File?,
    @JvmField val cleaner: DirectoryCleaner,
    private val logger: InternalLogger
) : TaskQueue.Task {

    override fun run() {
        directory.run {
            if (this == null) {
                logger.warn(
                    "Can't wipe data from a null directory"
                )
                return
            }
            BlockRunner.runWithTimeout(TIMEOUT_NANOS) {
                cleaner.clean(this)
            }
        }
    }

    private companion object {
        val TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(500)
    }
}
