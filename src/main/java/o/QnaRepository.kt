package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import core.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** What the live stream screen's view model (QnaViewModel) asks of its live stream. */
interface QnaRepository {
    fun observeLiveStream(): StateFlow<LiveStreamRepositoryObject>

    fun subscribe(liveStreamId: String)

    /** Whether the stream's Q&A is on, at each change. */
    fun qnaEnabledUpdates(): Flow<Boolean>

    /** Whether the stream's questions are moderated, at each change. */
    fun moderationUpdates(): Flow<Boolean>

    suspend fun postQuestion(text: String, anonymous: Boolean): NetworkResult<*>

    /** Answers the open poll; null when there is none. */
    suspend fun sendPollResponse(answer: String): NetworkResult<*>?

    fun close()
}

/** The live stream's state held by core.SessionManager; questions go to the event's node. */
class DefaultQnaRepository(
    private val session: SessionManager = SessionManager(),
    private val api: LiveStreamApi = LiveStreamRepository()
) : QnaRepository {

    /** QnaViewModel.Factory's form: every argument at its default. */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Byte) : this()

    private var liveStreamId = ""

    override fun observeLiveStream() = session.state

    override fun subscribe(liveStreamId: String) {
        this.liveStreamId = liveStreamId
        session.connect(liveStreamId)
    }

    override fun qnaEnabledUpdates() = session.state.map { it.stream?.qna == true }.distinctUntilChanged()

    override fun moderationUpdates() = session.state.map { it.stream?.qnaModerationEnabled == true }.distinctUntilChanged()

    override suspend fun postQuestion(text: String, anonymous: Boolean) =
        api.postQuestion(EventSession.current().event, liveStreamId, text, anonymous)

    override suspend fun sendPollResponse(answer: String) = session.submitPollAnswer(answer)

    override fun close() = session.disconnect()
}
