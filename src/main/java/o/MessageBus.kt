package o

/** The app-wide message bus, one instance held by the container. */
interface MessageBus
