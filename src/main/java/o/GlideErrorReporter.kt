/*
 * Reports each uncaught throwable from a Glide executor to the Datadog RUM monitor as an error
 * tagged with this reporter's name.
 */
package o

import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumMonitorProvider

class GlideErrorReporter(private val name: String) : GlideExecutor.UncaughtThrowableStrategy {
    override fun handle(e: Throwable?) {
        RumMonitorProvider.get().addError(
            "Glide $name error",
            RumErrorSource.SOURCE,
            e,
            emptyMap()
        )
    }
}
