/*
 * Maps a flow of JSON strings to parsed maps lazily: nothing is read until collect wraps the
 * collector in a TypedValueCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) =
        flow.collect(TypedValueCollector(collector, reference))
}
