package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow maps the JSON strings of the source flow
 * into conversation details.
 */
class JsonMappingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(
        collector: FlowCollector<MessageNavDoc.ConversationDetails>
    ) {
        // Runs in the caller's coroutine, so a slow downstream collector also holds back the
        // source.
        source.collect(JsonMappingCollector(collector, reference))
    }
}
