/*
 * Writes log entries: it builds an event through the factory and passes it to the sink when the
 * sampler agrees. It also reports error-level entries to RUM whatever the sampler decides.
 */
package o

import android.util.Log
import com.datadog.android.log.model.LogEvent
import com.datadog.android.rum.RumErrorSource

class RemoteLogWriter(
    private val factory: LogEventFactory,
    private val sink: LogSink<LogEvent>,
    private val remoteEnabled: Boolean,
    private val localEnabled: Boolean,
    private val sampler: Sampler
) : LogWriter {

    override fun log(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        // A missing timestamp becomes the current wall-clock time, taken before sampling.
        val ts = timestamp ?: System.currentTimeMillis()

        if (sampler.shouldSample()) {
            val event = factory.create(
                priority,
                message,
                throwable,
                attributes,
                tags,
                ts,
                remoteLoggingEnabled = remoteEnabled,
                userLogsEnabled = localEnabled,
            )
            sink.accept(event)
        }

        // ERROR and ASSERT priorities qualify. This path ignores both the sampler and the enabled
        // flags.
        if (priority >= Log.ERROR) {
            RumFacade.get().addError(message, RumErrorSource.LOGGER, throwable, attributes)
        }
    }
}
