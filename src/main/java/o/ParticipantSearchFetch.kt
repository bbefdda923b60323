/*
 * Runs a server-side participant search and merges the results into the conversation details view.
 * The app script result is parsed into a list of maps on the executor's dispatcher.
 * ParticipantSearchUpdate then clears the adapter and records the query before the list reaches
 * this code. Each entry becomes a Recipient and is added unless it is already a participant. After
 * that the adapter is refreshed and refiltered.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

class ParticipantSearchFetch(
    private val searchTerm: String?,
    private val view: ConversationDetailsBinder,
) : suspend (CoroutineScope) -> Unit {


    companion object {

        @JvmStatic
        fun showDropDown(view: ConversationDetailsBinder) {

            // Opens the suggestion dropdown of the view's add field.
            view.holder.addField.editText.showDropDown()
        }
    }



    override suspend fun invoke(scope: CoroutineScope) {
        val map = mapOf(
            "searchTerm" to (searchTerm ?: "")
        )
        val appScriptInfo = AppScriptInfo (
            "chats/participants_search",
            map
        )
        val executor = DependencyContainer.sequence

        flow<Any?> { emit (executor.repository.executeAppScript(appScriptInfo)["result"]) }
            .catch { _: Throwable -> { } }
            .onEach { _: Any? -> {} }
            .mapNotNull { json -> if (json == "null") { null } else { json } }
            .let { flow: Flow<Any?> -> ParticipantsFlow(flow, ParticipantsTypeReference()) }
            .flowOn(executor.dispatcher)
            .onEach( ParticipantSearchUpdate (view, searchTerm))
            .singleOrNull()
            ?.let { participants ->
                participants.withIndex()
                    .forEach {
                        val recipient = Recipient(
                            it.value,
                            view.navDoc!!.participantList.mustacheTemplates
                        )
                        // Skips recipients whose id is already a key in the view's participants
                        // map, so existing participants are not added twice.
                        if (!view.participants.containsKey(recipient.id)) {
                            view.adapter?.add(recipient)
                        }
                    }

                // Re apply filtering
                view.adapter?.notifyDataSetChanged()
                // Reruns the adapter's filter with a null constraint. The Android filter calls
                // FilterCompleteListener when it finishes.
                view.adapter?.filter?.filter(
                    null,
                    FilterCompleteListener(
                        view
                    )
                )
            }
    }

    }
