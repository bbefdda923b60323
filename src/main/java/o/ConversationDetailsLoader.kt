/*
 * Looks up the cached response for a name and parameter hash, parses its JSON into conversation
 * details and emits one result to the collector.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun ApiClient.asConversationDetails(collector: FlowCollector<MessageNavDoc.ConversationDetails?>, name: String, params: Map<*, *>) {
	val paramsHash = params.hashCode()

	// an event that was never set is read as no event
	val eId = try {
		event.appEIDPID
	} catch (e: UninitializedPropertyAccessException) {
		""
	}

	val reference = ConversationDetailsTypeReference()
	// firstOrNull stops collecting after the first parsed value and yields null if the flow
	// completes before any body was parsed.
	val details = TypedJsonFlow(DupStringFlow(this.database.prireRoDao().observeResponses(name, paramsHash, eId)
			.distinctUntilChanged()), reference)
			.flowOn(this.dispatcher)
			.firstOrNull()

	collector.emit(details)
}
