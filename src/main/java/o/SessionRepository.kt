package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/** A video call's participants and moderator events, as the call's [SessionManager] has them. */
class SessionRepository(val manager: SessionManager) {
    val itemsFlow: Flow<List<ParticipantInfo>> get() = manager.participantInfos
    val events: SharedFlow<SessionManager.SessionEvent> get() = manager.events
}
