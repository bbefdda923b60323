/*
 * Turns a flow of JSON strings into ConversationDetails by collecting the source through a
 * TypedCollector. Parsing runs in whatever context collects this flow, which is why
 * LoadMessagesLambda applies flowOn after wrapping it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow(
    private val flow:Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        flow.collect (TypedCollector(collector, reference))
    }
}
