/*
 * Reads the conversation details once and hands them to a collector. It observes stored responses
 * for the conversation and drops consecutive duplicates. Each string is parsed into
 * ConversationDetails with Jackson, and only the first result, or null if there is none, is
 * emitted. The database read and the parsing run on the repository's dispatcher.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class LoadMessagesLambda(
    private val repo: ApiClient,
    private val conversationId: String
): suspend (FlowCollector<MessageNavDoc.ConversationDetails?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails?>, value: Any?) {
        // The event is a lateinit property; an empty id is used until it is set
        val eventID = try {
            repo.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = ConversationDetailsTypeReference()

        val flow = repo.database.prireRoDao().observeResponses(
            conversationId,
            0,
            eventID
        )
            .distinctUntilChanged()
            .let {
                TypedFlow(
                    DupStringFlow(it),
                    reference
                )
            }
            .flowOn(repo.dispatcher)

        // firstOrNull cancels the database observation after the first element. This makes the
        // call a one-shot read, not a live subscription.
        val message = flow.firstOrNull()
        collector.emit(message)
    }
}
