package o

/** Where the session of the running app is kept, one instance held by the container. */
interface SessionStore
