package o

/** The app's local store, one instance held by the container. */
interface LocalStore
