/*
 * Turns a flow of JSON strings into conversation details by wrapping each collector in
 * TypedJsonCollector; unlike that generic collector, it handles only this one type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedJsonFlow(val flow: Flow<String>, val reference: TypeReference<MessageNavDoc.ConversationDetails>) : Flow<MessageNavDoc.ConversationDetails> {
	override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) = flow.collect(TypedJsonCollector(collector, reference))
}
