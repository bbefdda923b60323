/*
 * Narrows a flow of path-keyed segment maps to the segments of one path, using a SegmentCollector
 * each time it is collected.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PathSegmentsFlow(
    private val upstream: Flow<Map<String, Segments>>,
    private val path: String,
) : Flow<Segments> {
    override suspend fun collect(collector: FlowCollector<Segments>) {
        upstream.collect(SegmentCollector(collector, path))
    }
}
