package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow maps the JSON strings of the source flow
 * into conversation details.
 */
class ParticipantFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(
        collector: FlowCollector<MessageNavDoc.ConversationDetails>
    ) {
        // Nothing is cached: each collect re-collects the source and parses again, and parse
        // errors reach the caller.
        source.collect(ParticipantMappingCollector(collector, reference))
    }
}
