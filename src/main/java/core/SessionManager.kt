/*
 * Keeps the state of one live session in a StateFlow and publishes poll and highlight signals
 * through SharedFlows that replay the last value. connect resets the state, registers this object
 * with the listener, and starts the stream fetch, the initial-state fetch and the watch request on
 * the scope. Listener callbacks and repository results then update single fields through copy.
 * Remote fetches wait a random jitter delay first. disconnect stops watching, clears the state,
 * tears down the listener and cancels pending work. connect must run first, because every other
 * path reads the lateinit sessionId.
 */
package core

import android.content.Context
import android.view.GestureDetector
import androidx.core.view.GestureDetectorCompat

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStream.State
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

import common.Logger
import internal.CrashReporter
import o.EventSession
import o.LiveStreamApi
import o.LiveStreamCallbacks
import o.LiveStreamListener
import o.LiveStreamObserver
import o.LiveStreamRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SessionManager private constructor(
    private val eventSession: EventSession,
    private val repository: LiveStreamApi,
    private val liveStreamListener: LiveStreamListener,
    val scope: CoroutineScope
) : LiveStreamCallbacks, SessionCommands {

    /**
     * Default wiring. SupervisorJob keeps one failed child from cancelling the others, and
     * ExceptionHandler logs uncaught failures on the Main dispatcher.
     */
    constructor() : this(
        eventSession = EventSession.current(),
        repository = LiveStreamRepository(),
        liveStreamListener = LiveStreamObserver(),
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + ExceptionHandler())
    )

    /**
     * Builds the GestureDetectorCompat from the same listener it stores, so tracker and callbacks
     * always refer to one instance.
     */
    class GestureSetup private constructor(
        val callbacks: GestureDetector.OnGestureListener,
        val tracker: GestureDetectorCompat
    ) {
        constructor(
            context: Context,
            callbacks: GestureDetector.OnGestureListener
        ) : this(callbacks, GestureDetectorCompat(context, callbacks))
    }

    /**
     * Set only in connect; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String
    /**
     * Holds the last stream's flag. It starts false, so the first refresh that reports true counts
     * as a switch to web sockets.
     */
    private var useWebSockets = false

    private val _state = MutableStateFlow(LiveStreamRepositoryObject())
    /**
     * With replay 1, a collector that subscribes late still gets the most recent signal. Before
     * the first emit, collectors wait.
     */
    private val _pollSignals = MutableSharedFlow<Boolean>(replay = 1)
    private val _highlightSignals = MutableSharedFlow<Boolean>(replay = 1)

    override val state: StateFlow<LiveStreamRepositoryObject>
        get() = _state.asStateFlow()

    override val pollSignals: SharedFlow<Boolean>
        get() = _pollSignals.asSharedFlow()

    override val highlightSignals: SharedFlow<Boolean>
        get() = _highlightSignals.asSharedFlow()

    override fun connect(sessionId: String) {
        this.sessionId = sessionId
        // Replaces the whole object instead of copying it, so no data from a previous session
        // survives.
        _state.update { LiveStreamRepositoryObject(sessionId = sessionId) }
        liveStreamListener.setup(this, sessionId)
        // A maxDelay of 0 makes the random delay 0, so both fetches start at once.
        scheduleRefresh(0)
        schedulePollRefresh(0)
        scope.launch { loadInteraction() }
    }

    override fun disconnect() {
        // Reads sessionId, so calling disconnect before connect throws.
        if (eventSession.hasEvent()) {
            repository.stopWatching(eventSession.event, sessionId)
        }
        _state.update { LiveStreamRepositoryObject() }
        liveStreamListener.tearDown()
        // Cancels only the children and leaves the scope active, so a later connect can launch
        // again.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Failed results are ignored and leave the interaction unchanged.
     */
    private suspend fun loadInteraction() {
        if (eventSession.hasEvent()) {
            val result = repository.startWatching(eventSession.event, sessionId)
            if (result is NetworkResult.Success) _state.update { current ->
                current.copy(interaction = result.data)
            }
        }
    }

    /**
     * Waits a random time from 0 to maxDelay inclusive; for example, 3000 gives 0 to 3000 ms,
     * which spreads out requests. maxDelay must not be negative, because random() throws on an
     * empty range.
     */
    override fun scheduleRefresh(maxDelay: Long) {
        scope.launch {
            delay((0..maxDelay).random())
            if (!eventSession.hasEvent()) return@launch
            val result = repository.getLiveStream(eventSession.event, sessionId)
            if (result is NetworkResult.Success<LiveStream>) {
                val stream = result.data
                CrashReporter.getInstance().setCustomKey("session", sessionId)
                // schedulePollRefresh() reads this flag to decide whether to subscribe to the poll.
                val wasUsingWebSockets = useWebSockets
                useWebSockets = stream.useWebSockets
                // Subscribes only on the false-to-true switch, using the poll already in state. An
                // earlier schedulePollRefresh that ran while the flag was false did not subscribe.
                if (useWebSockets && !wasUsingWebSockets) {
                    _state.value.poll?.pollExecution?.id?.let { liveStreamListener.subscribeToPollResults(it) }
                }
                liveStreamListener.onLiveChanged(useWebSockets)
                _state.update { current -> current.copy(stream = stream.copy(cookies = CookieConverter.convert(stream.cookies))) }
            }
            // Errors are logged; any other result kind is dropped.
            if (result is NetworkResult.Error) {
                Logger.log(result.exception)
            }
        }
    }

    /**
     * One response supplies the questions, poll and viewer count, and all four fields are
     * overwritten together.
     */
    override fun schedulePollRefresh(maxDelay: Long) {
        scope.launch {
            delay((0..maxDelay).random())
            val result = repository.getInitialState(eventSession.event, sessionId)
            if (result is NetworkResult.Success) {
                val data = result.data
                val questions = data.questions
                val pollId = data.poll?.pollExecution?.id
                // A poll without an execution id is stored as null.
                val poll = if (pollId != null) {
                    if (useWebSockets) liveStreamListener.subscribeToPollResults(pollId)
                    data.poll
                } else {
                    null
                }
                // Takes the first highlighted question. A null list gives null.
                val highlightedQuestion = questions?.find { Question.Status.highlighted == it.status }
                _state.update { current ->
                    current.copy(
                        questions = questions,
                        highlightedQuestion = highlightedQuestion,
                        interaction = Interaction(data.viewers),
                        poll = poll
                    )
                }
            }
        }
    }

    /**
     * Pushed lists (fromServer false) are stored directly. A server notice instead triggers a
     * refetch after the jitter delay.
     */
    override fun onQuestions(
        fromServer: Boolean,
        maxDelay: Long,
        questions: List<Question>,
        publishHighlight: Boolean
    ) {
        scope.launch {
            if (!fromServer) {
                // Captured before the update so the new highlight can be compared with the old
                // one.
                val previousHighlightedId = _state.value.highlightedQuestion?.id
                _state.update { current -> current.copy(questions = questions) }
                // Highlight changes are published only when asked for and only while the stream
                // uses web sockets.
                if (publishHighlight && _state.value.stream?.useWebSockets == true) {
                    val highlightedQuestion = questions.find { Question.Status.highlighted == it.status }
                    scope.launch {
                        _state.update { current -> current.copy(highlightedQuestion = highlightedQuestion) }
                        // Old id a, new highlighted b gives true; the same a again gives false; no
                        // highlighted question gives false.
                        val shouldShowHighlightView = highlightedQuestion != null && previousHighlightedId != highlightedQuestion.id
                        _highlightSignals.emit(shouldShowHighlightView)
                    }
                }
            } else {
                delay((0..maxDelay).random())
                val result = repository.getQuestions(eventSession.event, sessionId)
                if (result is NetworkResult.Success) {
                    val questions = result.data
                    val highlightedQuestion = questions.find { Question.Status.highlighted == it.status }
                    _state.update { current ->
                        current.copy(questions = questions, highlightedQuestion = highlightedQuestion)
                    }
                }
            }
        }
    }

    /**
     * A null question clears the highlight. The signal is emitted after the update, so collectors
     * see the new state.
     */
    override fun onQuestion(question: Question?, shouldShowHighlightView: Boolean) {
        scope.launch {
            _state.update { current -> current.copy(highlightedQuestion = question) }
            _highlightSignals.emit(shouldShowHighlightView)
        }
    }

    /**
     * A pushed null interaction is ignored. The server path refetches through startWatching.
     */
    override fun onInteraction(fromServer: Boolean, maxDelay: Long, interaction: Interaction?) {
        scope.launch {
            if (!fromServer) {
                if (interaction != null) {
                    _state.update { current -> current.copy(interaction = interaction) }
                }
            } else {
                delay((0..maxDelay).random())
                val result = repository.startWatching(eventSession.event, sessionId)
                if (result is NetworkResult.Success<Interaction>) {
                    _state.update { current -> current.copy(interaction = result.data) }
                }
            }
        }
    }

    /**
     * Runs synchronously up to the launch, so the early return emits no poll signal.
     */
    override fun onPoll(poll: Poll?, shouldShowPollView: Boolean) {
        Logger.log("handlePollSignal: $poll")

        // While the stream is published, a poll whose results are not released is hidden. A null
        // poll makes this false, so it falls through.
        if (State.PUBLISHED == _state.value.stream?.state && poll?.pollExecution?.resultsReleased == false) {
            _state.update { current -> current.copy(poll = null) }
            return
        }

        scope.launch {
            _state.update { current ->
                val id = current.poll?.pollExecution?.id
                val newId = poll?.pollExecution?.id
                // Same execution id: the stored answer wins, and the incoming one fills a gap. For
                // example, stored x and incoming y keeps x. A new id takes only the incoming
                // answer.
                val userAnswer = if (id == newId) {
                    current.poll?.userAnswer ?: poll?.userAnswer
                } else {
                    poll?.userAnswer
                }
                // A null poll clears the stored poll.
                current.copy(poll = poll?.copy(userAnswer = userAnswer))
            }
            _pollSignals.emit(shouldShowPollView)
        }
    }

    /**
     * Local changes are ignored. A remote change marks the session finished only when the stored
     * stream state is FINISHED.
     */
    override fun onLiveChanged(local: Boolean) {
        scope.launch {
            if (!local) {
                if (State.FINISHED == _state.value.stream?.state) {
                    _state.update { current -> current.copy(finished = true) }
                }
            }
        }
    }

    /**
     * Returns null without a request when there is no event or no poll execution.
     */
    override suspend fun submitPollAnswer(answer: String): NetworkResult<*>? {
        if (!eventSession.hasEvent()) return null
        val event = eventSession.event
        val pollExecution = _state.value.poll?.pollExecution ?: return null
        val result = repository.submitPollAnswer(event, sessionId, pollExecution.id, answer)
        if (result is NetworkResult.Success<*>) {
            // Success records the answer. If the poll was cleared in the meantime, an empty Poll
            // holds it.
            _state.update { current ->
                current.copy(poll = (current.poll ?: Poll()).copy(userAnswer = answer))
            }
        }
        // Error clears the answer. Other result kinds leave the state untouched and are still
        // returned.
        if (result is NetworkResult.Error) {
            _state.update { current ->
                current.copy(poll = (current.poll ?: Poll()).copy(userAnswer = null))
            }
        }
        return result
    }

    /**
     * Passes straight through and does not change the state.
     */
    override suspend fun sendPollEvent(pollId: String, isFinal: Boolean): NetworkResult<*> {
        return repository.sendPollEvent(eventSession.event, sessionId, pollId, isFinal)
    }

    /**
     * Registered under the CoroutineExceptionHandler key so the scope finds it. Uncaught
     * exceptions from launched coroutines are logged instead of crashing.
     */
    private class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(exception)
        }
    }
}
