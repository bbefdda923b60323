/*
 * A ViewModel for per-participant actions in a video call. A popup menu for a peer can open the
 * peer's profile document, send a business-card request or start a message, and each action runs
 * as an app script through the executor. openDocument and sendMessage first fire closeEvent, then
 * wait 500 ms before they act. subscriberNames is built from peers.subscribers as a list of
 * id-and-name pairs for subscribers that are not screen shares, with the local user first.
 */
package o

import androidx.lifecycle.ViewModel
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.vibaa17.R
import common.TemplateRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaxConversation(
    val repository: VideoCallManager.CallApi = Dependencies.defaultRepository(),
    private val executor: AppScriptsExecutor = Dependencies.defaultExecutor(),
    private val peers: VideoCallManager = Dependencies.defaultPeers(),
    val scope: CoroutineScope = Dependencies.defaultScope,
    private val strings: LocalizedStrings = Dependencies.defaultStrings()
) : ViewModel() {
    /**
     * Resolved once at construction and used as the local user's name in every subscriberNames
     * emission.
     */
    private val youLabel = strings.getString("conversation_nav.details.you")

    /**
     * Fired by openDocument and sendMessage before their 500 ms wait.
     */
    val closeEvent = LiveEvent<Event<String>>()

    /**
     * The script result is not read, so the outcome of the request never reaches this class.
     */
    private fun sendRequest(it: String) {
        executor.executeAppScript(
            AppScriptInfo(
                "business-cards/send-request",
                mapOf("peerId" to it)
            )
        )
    }

    fun openDocument(pendingPeer: String) {
        scope.launch {
            closeEvent.call()
            // The script starts only after closeEvent has fired and this wait has passed.
            delay(500)
            executor.executeAppScript(
                AppScriptInfo(
                    "actions/open-document",
                    mapOf("id" to pendingPeer)
                )
            )
        }
    }

    private fun sendMessage(pendingPeer: String) {
        scope.launch {
            closeEvent.call()
            delay(500)
            val nodeUrl = repository.event.nodeUrl
            val eid = repository.event.eid
            // The URL builder is loaded at runtime and invoked reflectively.
            val url = try {
                (HiddenClasses.load(54844.toChar(), 32, 0) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, pendingPeer) as String
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the invoked method, so the cause is
                // rethrown to surface the builder's own exception, or the caught one when there is
                // no cause.
                throw e.cause ?: e
            }
            val msgInfo = repository.post(url)
            // Only a Success result opens the message screen; any other result ends the coroutine
            // without action.
            if (msgInfo is NetworkResult.Success) {
                val extId = msgInfo.data["fp_ext_id"]
                executor.executeAppScript(
                    AppScriptInfo(
                        "actions/open-new-message",
                        mapOf("recipients" to arrayOf(extId))
                    )
                )
            }
        }
    }

    fun inviteMenu(
        peerId: String,
        firstName: String,
        view: View
    ) {
        scope.launch {
            // "Add to contacts" stays visible unless loading the request states fails.
            var canInvite = true

            // collect finishes before the menu is built, so the menu appears only after the state
            // lookup completes. If the flow emits more than once, the last emission decides.
            executor
                .executeAppScriptFlow<Map<String, Any>>(
                    AppScriptInfo(
                        "business-cards/request-states",
                        mapOf("peerIds" to arrayOf(peerId))
                    )
                )
                .catch {
                    // A failed lookup hides the item rather than offering an invite that might
                    // duplicate one.
                    canInvite = false
                }
                .collect { states ->
                    canInvite = states[peerId] == null
                }

            val label = TemplateRenderer.render(
                strings.getString("video_calls.labels.open_profile"),
                mapOf("fname" to firstName)
            )

            PopupMenu(
                ContextThemeWrapper(view.context, R.style.videoCallPaxPopupMenuStyle),
                view
            ).run {

                inflate(R.menu.video_peer_menu)
                setForceShowIcon(true)

                // The safe calls skip any item the inflated menu lacks.
                menu.findItem(R.id.show_profile)?.title = label
                menu.findItem(R.id.business_cards)?.title = strings.getString("video_calls.labels.add_to_contacts")
                menu.findItem(R.id.send_message)?.title = strings.getString("video_calls.labels.send_message")

                menu.findItem(R.id.business_cards)?.isVisible = canInvite

                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.show_profile -> openDocument(peerId)
                        R.id.business_cards -> sendRequest(peerId)
                        R.id.send_message -> sendMessage(peerId)
                    }
                    // Every click is reported as handled, including ids not matched above.
                    true
                }
                // Clear the listeners once the menu is dismissed.
                setOnDismissListener {
                    it.setOnMenuItemClickListener(null)
                    it.setOnDismissListener(null)
                }
                show()
            }
        }
    }

    val subscriberNames: LiveData<List<Pair<String, String>?>> = peers.subscribers
        .map { list ->
            list
                .filter {
                    // Subscribers with a null stream are kept, since null never equals the screen
                    // type.
                    it.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen
                }.map {
                    // A missing info entry yields null, which is why the list elements are
                    // nullable.
                    peers.subscriberInfo.value[it]
                }.toMutableList()
                .apply {
                    // Inserted at index 0 on every emission, so two camera subscribers give three
                    // entries with the local user first.
                    add(0, repository.event.user.id to youLabel)
                }
        }
        .asLiveData()
}
