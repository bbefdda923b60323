package o

import app.loadInteractionRequest
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Launched after [InteractionSignalListener.onSignalReconnected]: waits a random time up to
 * [delayMax], announces watching again and keeps the interaction and its viewers from the reply.
 */
class InteractionRefreshTask(private val delayMax: Long, private val viewModel: VirtualSessionViewModel) {
    suspend fun run() {
        delay((0..delayMax).random())
        val client = viewModel.requestContext()
        val result = withContext(client.dispatcher) { loadInteractionRequest(client, viewModel.sessionId()) }
        // On failure the previous interaction is kept.
        if (result is NetworkResult.Success) {
            viewModel.interactionContext.postValue(result.data)
            viewModel.viewers.postValue(result.data.viewers?.participants ?: emptyList())
        }
    }
}
