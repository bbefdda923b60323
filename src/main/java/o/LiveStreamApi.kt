package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question

/** A live stream's requests on an event's node: the stream, its questions and poll, who watches. */
interface LiveStreamApi {
    suspend fun getLiveStream(event: PrireRoEvent, streamId: String): NetworkResult<LiveStream>

    suspend fun getQuestions(event: PrireRoEvent, streamId: String): NetworkResult<List<Question>>

    suspend fun getInitialState(event: PrireRoEvent, streamId: String): NetworkResult<InitialState>

    suspend fun postQuestion(event: PrireRoEvent, streamId: String, question: String, anonymous: Boolean): NetworkResult<*>

    suspend fun submitPollAnswer(event: PrireRoEvent, streamId: String, pollId: String, answerId: String): NetworkResult<PollExecution>

    suspend fun startWatching(event: PrireRoEvent, streamId: String): NetworkResult<Interaction>

    fun stopWatching(event: PrireRoEvent, streamId: String)

    /** Tells the node that the poll [pollId] was shown to this viewer, or, when [isFinal], that its results were. */
    suspend fun sendPollEvent(event: PrireRoEvent, streamId: String, pollId: String, isFinal: Boolean): NetworkResult<*>
}
