/*
 * Waits a random jitter, reloads the session on the request context's dispatcher, and on success
 * copies the moderation flag and publishes the session. invoke simply delegates to run, so the
 * task can be passed wherever a suspend CoroutineScope lambda is expected.
 */
package o

import kotlinx.coroutines.CoroutineScope
import app.loadVirtualSession
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Launched after [RatingSignalListener.onSignalReconnected]: waits a random time up to [delayMax]
 * and reloads the virtual session. Single-shot.
 */
class ModerationRefreshTask(private val delayMax: Long, private val viewModel: VirtualSessionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The range is inclusive, so with 5000 the wait is any whole millisecond count from 0 to
        // 5000.
        val delayMs = (0..delayMax).random()
        delay(delayMs)
        val reqCx = viewModel.requestContext()
        val sessionId = viewModel.sessionId()
        val resp = withContext(reqCx.dispatcher) { reqCx.loadVirtualSession(sessionId) }
        // Any non-success result leaves the view model unchanged, and there is no retry.
        if (resp is NetworkResult.Success) {
            val session = resp.data
            // The flag is set before the session is published, so observers of the session already
            // see the new flag.
            viewModel.qnaModerationEnabled = session.qnaModerationEnabled
            viewModel.sessionLiveData().value = session
        }
    }
}
