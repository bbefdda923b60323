package o

/** The session callbacks that a video call's [SessionManager] keeps (its sessionCallbacks). */
class SessionCallbacks(manager: SessionManager)
