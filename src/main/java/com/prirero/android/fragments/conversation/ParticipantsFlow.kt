package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that converts every raw item of [flow] into a participant list described by [reference].
 */
class ParticipantsFlow(
    private val flow: Flow<Any>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
    /**
     * Each upstream item is converted in the collector's context, so callers pick the thread with
     * flowOn.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(
            MappedParticipantCollector(
                collector = collector,
                reference = reference,
            )
        )
    }
}
