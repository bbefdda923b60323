package o

/**
 * Forwards an exception caught in a flow to LogFacade.
 */
internal suspend fun ErrorLoggingLambda(e: Throwable) {
    // Only reports the error; it is not rethrown, so the caller sees no exception.
    LogFacade.reportError(e)
}
