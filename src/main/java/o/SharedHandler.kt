package o

/** A handler for values of any type, one instance for all (HandlerProvider.sharedHandler). */
interface SharedHandler
