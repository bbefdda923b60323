/*
 * Sends the text as a poll response through the repository and records the outcome on the view
 * model. Success and Error both append PollFinished, and Error also queues the polling error
 * message. A null result, or any other result, changes nothing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope

class PostQuestionCoroutine(private val viewModel: QnaViewModel, private val text: String): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val response = viewModel.repository.sendPollResponse(text)

        if (response != null) {
            if (response is NetworkResult.Success) {
                viewModel.events = viewModel.events + PollFinished
            }

            if (response is NetworkResult.Error) {
                viewModel.events = viewModel.events + PollFinished
                viewModel.messages = viewModel.messages + QnaMessage("live-stream.polling.error")
            }
        }
    }
}
