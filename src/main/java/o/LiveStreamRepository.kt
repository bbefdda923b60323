/*
 * Wraps an event node's live-stream HTTP endpoints behind LiveStreamApi. Each suspend method
 * builds an absolute URL from the event's nodeUrl and eid plus a stream path, runs the service
 * call on the injected dispatcher and folds the outcome into a NetworkResult. A 2xx response gives
 * Success with the body, another status gives Error with the error body text and HTTP code, and a
 * thrown exception gives Error with that exception. stopWatching launches its request on the
 * shared scope instead of suspending. ReleaseRunnable adapts a Releasable into a Runnable.
 */
package o

import app.VirtualSessionApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every request method uses the same dispatcher, whether through withContext or through
 * scope.launch.
 */
class LiveStreamRepository private constructor(
    val service: VirtualSessionApi,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : LiveStreamApi {

    /**
     * Default wiring takes the service and scope from DependencyContainer and runs requests on
     * Dispatchers.IO. The primary constructor is private, so this is the only public way to build
     * one.
     */
    constructor() : this(DependencyContainer.liveStreamService, DependencyContainer.scope, Dispatchers.IO)

    /** The current event, whose node the requests without an event argument go to. */
    val event: PrireRoEvent get() = DependencyContainer.apiClient.event

    /** The event node's generic calls (form posts, parameter GETs), on the app's client. */
    val api: NodeApi get() = DependencyContainer.apiClient.api

    /**
     * For nodeUrl N, eid E and streamId S the request goes to N/api/v1/eid/E/live-stream/S, and
     * the other methods append their own segment to that base.
     */
    override suspend fun getLiveStream(event: PrireRoEvent, streamId: String): NetworkResult<LiveStream> = withContext(dispatcher) {
        try {
            val response = service.getLiveStream("${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId")
            // If a successful response has no body, the !! throws, and the generic catch below
            // turns that into NetworkResult.Error. A failed response may also have no error body,
            // in which case the IOException carries a null message; the code comes from the raw
            // response, for example 404.
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come first;
            // otherwise a cancelled caller would get an Error value and the coroutine would keep
            // running.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun getQuestions(event: PrireRoEvent, streamId: String): NetworkResult<List<Question>> = withContext(dispatcher) {
        try {
            // This is the same path with /questions, read as a list of Question.
            val response = service.getQuestions("${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/questions")
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun getInitialState(event: PrireRoEvent, streamId: String): NetworkResult<InitialState> = withContext(dispatcher) {
        try {
            // This reads the stream's initial-state snapshot, typed as InitialState.
            val response = service.getInitialState("${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/initial-state")
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun postQuestion(
        event: PrireRoEvent,
        streamId: String,
        question: String,
        anonymous: Boolean
    ): NetworkResult<*> = withContext(dispatcher) {
        try {
            // The body carries the question text and the anonymous flag as a map of mixed value
            // types, so it is typed with Any values for postData.
            val loginBody: MutableMap<String, Any> = mutableMapOf("question" to question, "anonymous" to anonymous)
            val response = service.postData(
                "${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/questions",
                loginBody
            )
            // The result is a NetworkResult of an unspecified type because postData's body type is
            // not fixed here.
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun submitPollAnswer(
        event: PrireRoEvent,
        streamId: String,
        pollId: String,
        answerId: String
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        try {
            // The poll answer is sent as a single string entry, and the response is parsed as a
            // PollExecution.
            val loginBody: MutableMap<String, String> = mutableMapOf("answerId" to answerId)
            val response = service.postPoll(
                "${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/poll/$pollId",
                loginBody
            )
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun sendPollEvent(event: PrireRoEvent, streamId: String, pollId: String, isFinal: Boolean): NetworkResult<*> = withContext(dispatcher) {
        try {
            // The poll event posts only the "final" flag to the poll's /event sub-path.
            val response = service.postData(
                "${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/poll/$pollId/event", mutableMapOf("final" to isFinal))
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun startWatching(event: PrireRoEvent, streamId: String): NetworkResult<Interaction> = withContext(dispatcher) {
        try {
            // start-watching is a POST without a body, and its reply is read as an Interaction.
            val response = service.postInteraction("${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/start-watching")
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * This method returns at once to the caller. The request runs in scope, so it is cancelled if
     * that scope is cancelled, and no result or error reaches the caller.
     */
    override fun stopWatching(event: PrireRoEvent, streamId: String) {
        // Fire-and-forget: the result of the request is not awaited
        scope.launch(dispatcher) {
            service.postEmpty("${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/stop-watching")
        }
    }

    /**
     * The class defers a call to Releasable.release so that it can be handed to anything that
     * accepts a Runnable.
     */
    class ReleaseRunnable private constructor() : Runnable {
        /**
         * The only public constructor assigns this field, so it is always set before run is
         * called.
         */
        private lateinit var target: Releasable

        constructor(target: Releasable) : this() {
            this.target = target
        }

        /**
         * Each call to run passes the same target to Releasable.release again, and this class does
         * not keep track of whether it has already run.
         */
        override fun run() {
            Releasable.release(target)
        }
    }
}
