package o

/** The container's [SessionStore]. */
class SessionStoreImpl : SessionStore
