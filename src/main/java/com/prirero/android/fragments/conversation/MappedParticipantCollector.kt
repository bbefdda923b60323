package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/**
 * FlowCollector that converts each raw item into a participant list before passing it on.
 */
class MappedParticipantCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : FlowCollector<Any> {
    /**
     * Jackson's convertValue throws IllegalArgumentException when the value does not fit the
     * list-of-maps shape, and that ends collection.
     */
    override suspend fun emit(value: Any) {
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(value, reference))
    }
}
