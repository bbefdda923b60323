/*
 * Extension that logs the receiver throwable through LogFacade; private and suspending.
 */
package o

private suspend fun Throwable.ErrorLoggingLambda() {
    LogFacade.logError(this)
}
