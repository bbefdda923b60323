package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Checks, and renews when needed, the current event's server session (o.SessionRenewer). */
interface SessionChecker {
    suspend fun hasActiveSession(): Boolean

    suspend fun renewSession(event: PrireRoEvent, onFailure: (() -> Unit)?)
}
