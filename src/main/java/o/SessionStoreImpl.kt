/*
 * Holds the running call and ends it off the caller's thread.
 */
package o

import kotlinx.coroutines.launch

/** The container's [SessionStore]. */
class SessionStoreImpl : SessionStore {
    override var call: VideoCallManager? = null

    override fun teardownSession() {
        val manager = call ?: return
        // The call is cleared first, so a second teardown returns early.
        call = null
        manager.scope.launch {
            val session = manager.session
            SessionTeardown(manager)
            session?.disconnect()
        }
    }
}
