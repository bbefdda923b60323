package o

/** The participant callbacks that a video call's [SessionManager] keeps. */
class ParticipantCallbacks(manager: SessionManager)
