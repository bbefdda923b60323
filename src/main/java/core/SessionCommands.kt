package core

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What a live stream's screen asks of its state holder (SessionManager). */
interface SessionCommands {
    val state: StateFlow<LiveStreamRepositoryObject>

    /** True when a poll is to be shown. */
    val pollSignals: SharedFlow<Boolean>

    /** True when a newly highlighted question is to be shown. */
    val highlightSignals: SharedFlow<Boolean>

    fun connect(sessionId: String)

    fun disconnect()

    suspend fun submitPollAnswer(answer: String): NetworkResult<*>?

    suspend fun sendPollEvent(pollId: String, isFinal: Boolean): NetworkResult<*>
}
