/*
 * Makes an untyped flow yield lists of string-keyed maps by routing each value through
 * ConvertingCollector with the given type token. The flow is cold: every collect collects the
 * source again.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantsFlow(
    private val flow:Flow<Any?>,
    private val reference:TypeReference<List<Map<String, Any>>>
):Flow<List<Map<String, Any>>>{

    override suspend fun collect(collector:FlowCollector<List<Map<String, Any>>>) {
        val converter = ConvertingCollector(collector, reference)
        flow.collect(converter)
    }
}
