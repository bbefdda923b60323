package o

/** Where the session of the running app is kept, one instance held by the container: the video call it is in. */
interface SessionStore {
    /** The running video call, none outside a call. */
    var call: VideoCallManager?

    /** Ends the running call: leaves its room and forgets it. */
    fun teardownSession()
}
