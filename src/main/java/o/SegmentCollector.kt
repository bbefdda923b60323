/*
 * Forwards the entry for one path from each upstream map, or empty Segments when the path is
 * absent, so every upstream map yields exactly one emission.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class SegmentCollector(
    private val collector: FlowCollector<Segments>,
    private val path: String,
) : FlowCollector<Map<String, Segments>> {
    override suspend fun emit(value: Map<String, Segments>) {
        val segments = value[path] ?: Segments(emptyMap())
        collector.emit(segments)
    }
}
