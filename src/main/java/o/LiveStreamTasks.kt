package o

import app.SignalWebSocket
import app.fetchPollState
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The highlighted question of [questions] where the session shows it beside the list (streamless or third-party). */
private fun LiveStreamViewModel.postQuestions(questions: List<Question>) {
    val session = sessionLiveData().value
    if (session?.provider == VirtualSession.Provider.STREAMLESS || session?.is3rdParty == true) {
        questionResult.postValue(questions.firstOrNull { it.status == Question.Status.highlighted })
    }
    questionsResult.postValue(questions)
}

/**
 * Waits [delayMillis], then loads the live stream's initial state (`…/initial-state`): its questions
 * and who watches. Nothing changes when the request fails.
 */
class InitialStateTask(private val delayMillis: Long, private val viewModel: LiveStreamViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        val client = viewModel.requestContext()
        val result = withContext(client.dispatcher) { fetchPollState(client, viewModel.sessionId()) }
        if (result is NetworkResult.Success) {
            result.data.questions?.let { viewModel.postQuestions(it) }
            result.data.viewers?.participants?.let { viewModel.participantsResult.postValue(it) }
        }
    }
}

/** Waits a random time up to [delayMax], then loads the open poll (from the initial state) into the view model. */
class PollStateTask(private val delayMax: Long, private val viewModel: LiveStreamViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay((0..delayMax).random())
        val client = viewModel.requestContext()
        val result = withContext(client.dispatcher) { fetchPollState(client, viewModel.sessionId()) }
        if (result is NetworkResult.Success) {
            viewModel.onPollLoaded(result.data.poll)
        }
    }
}

/** The questions signal: the list replaces the shown one; after a reconnect the initial state is loaded again. */
class QuestionSignalListener(private val viewModel: LiveStreamViewModel, user: String, key: String) :
    SignalWebSocket.SignalListener(user, key) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        try {
            val questions = (signal["questions"] as? List<*>) ?: return
            viewModel.postQuestions(ObjectMapperFactory.getObjectMapper().convertValue(questions, QuestionListTypeRef()))
        } catch (e: Exception) {
            VirtualSessionViewModel.reportError(e)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.fetchInitialState(5000L)
    }
}

/** The poll-executed signal: the poll it carries is shown; after a reconnect the poll is loaded again. */
class PollSignalListener(private val viewModel: LiveStreamViewModel, user: String, key: String) :
    SignalWebSocket.SignalListener(user, key) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        viewModel.submitPoll(signal)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.scope.launch(block = PollStateTask(5000L, viewModel))
    }
}
