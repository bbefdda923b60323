/*
 * Presents a flow of nullable CachedResponse values as a string flow by collecting the source
 * through ReflectionLoaderCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStringFlow(
    private val source: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ReflectionLoaderCollector<String>(collector))
    }
}
