/*
 * Each function gives an HTTP method, a path under the live-stream or virtual-session node,
 * optional parameters and a Jackson type reference to one private helper, which sends the request
 * through ApiClient and decodes the reply. Callers branch on NetworkResult Success or Error rather
 * than catching exceptions.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import o.ApiClient
import o.QuestionListTypeRef
import kotlin.coroutines.cancellation.CancellationException

// The live stream's requests of a virtual session, under the event's node
// (`…/api/v1/eid/{eid}/live-stream/{id}/…`); any failure comes back as an Error.

suspend fun fetchPollState(dispatchers: ApiClient, sessionToken: String): NetworkResult<InitialState> =
    liveStreamCall(dispatchers, "GET", "live-stream/$sessionToken/initial-state", null, object : TypeReference<InitialState>() {})

suspend fun loadQuestionsRequest(dispatchers: ApiClient, sessionToken: String): NetworkResult<List<Question>> =
    liveStreamCall(dispatchers, "GET", "live-stream/$sessionToken/questions", null, QuestionListTypeRef())

/** Watching is announced again, and the reply holds who watches now. */
suspend fun loadInteractionRequest(dispatchers: ApiClient, sessionToken: String): NetworkResult<Interaction> =
    liveStreamCall(dispatchers, "POST", "live-stream/$sessionToken/start-watching", null, object : TypeReference<Interaction>() {})

/** The virtual session itself, as the node keeps it now. */
suspend fun ApiClient.loadVirtualSession(sessionToken: String): NetworkResult<VirtualSession> =
    liveStreamCall(this, "GET", "virtual-session/$sessionToken", null, object : TypeReference<VirtualSession>() {})

/**
 * The answer goes as the answerId parameter, while pollId and sessionToken are put into the path
 * as given.
 */
suspend fun SubmitPollAnswer(dispatchers: ApiClient, sessionToken: String, pollId: String, answerId: String): NetworkResult<PollExecution> =
    liveStreamCall(dispatchers, "POST", "live-stream/$sessionToken/poll/$pollId", mapOf("answerId" to answerId),
        object : TypeReference<PollExecution>() {})

private suspend fun <T> liveStreamCall(client: ApiClient, method: String, path: String, params: Map<String, Any>?,
                                       type: TypeReference<T>): NetworkResult<T> =
    try {
        // The shared object mapper decodes the raw reply into the type the reference captures, so
        // a malformed body also ends in the Error branch.
        NetworkResult.Success(ApiClient.objectMapper().readValue(client.request(method, path, params = params), type))
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so a cancelled coroutine stops instead of returning an Error;
        // this catch must stay before the general one, which would otherwise take it.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
