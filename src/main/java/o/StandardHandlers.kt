package o

/** The handlers that providers share across types. */
object StandardHandlers {
    object Shared {
        /** The shared handler that [DefaultHandlerProvider] hands out. */
        class Handler : SharedHandler
    }
}
