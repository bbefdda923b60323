/*
 * Wraps an event mapper so that only in-place edits pass through: an event is returned only when
 * the mapper hands back the very same instance, and any other result is logged and dropped.
 */
package o

import java.util.Collections
import java.util.Locale

class CheckedSpanEventMapper(private val mapper: Mapper) : EventMapper<Event> {

    override fun map(event: Event): Event? {
        val mapped = mapper.map(event)
        // Identity is checked, not equality, so an equal copy and a null result both take this
        // branch.
        if (mapped !== event) {
            val logger = Logging.devLogger()
            val message = String.format(Locale.US, "SpanEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s", event)
            logger.log(message)
            return null
        }
        return mapped
    }

    class EmptyRunnable private constructor() : Runnable {

        @JvmField
        var source: Sources.Source? = null

        constructor(source: Sources.Source?) : this() {
            this.source = source
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
